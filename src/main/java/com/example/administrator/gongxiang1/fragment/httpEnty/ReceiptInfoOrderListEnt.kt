package com.example.administrator.gongxiang1.fragment.httpEnty

/**
 * Paid orders of one service not yet invoiced (/findAvailableReceiptInfoOrderList).
 */
class ReceiptInfoOrderListEnt {
    var serviceType: FindListEnt? = null
    var memberOrderList: List<MemberOrderListEnt> = ArrayList()
}
