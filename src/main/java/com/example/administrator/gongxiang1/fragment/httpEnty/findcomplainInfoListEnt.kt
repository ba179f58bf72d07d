/*
 * Complaint list in which each entry links an id and modifyDate to a member order; the list itself
 * may be null.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class findcomplainInfoListEnt {
    var complainInfoList: List<ComplainInfoList>? = null

    class ComplainInfoList {
        var id: Long? = null
        var memberOrder: MemberOrderListEnt? = null
        var modifyDate: String? = null
    }
}
