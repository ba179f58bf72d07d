/*
 * One receipt row: id, amount, modify date, status and its FindListEnt service type.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class FindReceiptInfoListEnt {
    var id: Int? = null
    var amountMoney: String? = null
    var modifyDate: String? = null
    var serviceType: FindListEnt? = null
    var billStatus: String? = null
}
