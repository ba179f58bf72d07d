package com.example.administrator.gongxiang1.fragment.httpEnty

/**
 * A cancel reason; the balance detail rows come in the same shape.
 */
class FindCancellReasonList {
    var id: Long? = null
    var consumptionType: String = ""
    var incomeExpenditure: String? = null
    var createDate: String? = null
    var cancelReason: String? = null
}
