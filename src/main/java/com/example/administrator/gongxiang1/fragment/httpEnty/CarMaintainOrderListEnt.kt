/*
 * Nullable fields of one order row. Amount and both dates are kept as Strings, and the four
 * photograph URLs are separate fields rather than a list.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class CarMaintainOrderListEnt {
    var id: Long? = null
    var orderNum: String? = null
    var maintainOrderStatus: String? = null
    var taskname: String? = null
    var amount: String? = null
    var createDate: String? = null
    var modifyDate: String? = null
    var photographUrl1: String? = null
    var photographUrl2: String? = null
    var photographUrl3: String? = null
    var photographUrl4: String? = null
}
