package com.example.administrator.gongxiang1.fragment.httpEnty

class findcomplainInfoListEnt {
    class ComplainInfoList {
        var memberOrder: MemberOrderListEnt? = null
        var modifyDate: String? = null
    }
}
