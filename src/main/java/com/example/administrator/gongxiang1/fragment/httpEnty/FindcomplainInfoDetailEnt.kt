/*
 * Holds content, a date, the related MemberOrderListEnt and icon strings, all nullable.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class FindcomplainInfoDetailEnt {
    var content: String? = null
    var createDate: String? = null
    var memberOrder: MemberOrderListEnt? = null
    var icons: List<String>? = null
}
