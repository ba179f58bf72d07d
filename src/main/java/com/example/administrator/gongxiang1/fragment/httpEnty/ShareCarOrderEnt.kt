/*
 * Pairs an order with its car and a car photo URL.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class ShareCarOrderEnt {
    var shareCarOrder: ShareCarOrder? = null
    var shareCar: ShareCarX? = null
    var carPhoneUrl: String? = null
}
