/*
 * Holds a contact's callName and callPhone, both nullable Strings.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class FindCallContactEnt {
    var callName: String? = null
    var callPhone: String? = null
}
