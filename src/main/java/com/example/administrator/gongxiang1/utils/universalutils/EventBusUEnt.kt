/*
 * Envelope pairing posted data with a string tag and an integer code.
 */
package com.example.administrator.gongxiang1.utils.universalutils

class EventBusUEnt<T> {
    var data: T? = null
    var what: String? = null
    var what1: Int? = -1
}
