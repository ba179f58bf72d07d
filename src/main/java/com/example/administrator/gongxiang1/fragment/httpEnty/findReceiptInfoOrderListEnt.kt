package com.example.administrator.gongxiang1.fragment.httpEnty

/**
 * The orders of one invoice (/findReceiptInfoOrderList).
 */
class findReceiptInfoOrderListEnt {
    var memberOrderList: List<MemberOrderListEnt> = ArrayList()
}
