package com.example.administrator.gongxiang1.fragment.httpEnty

/**
 * A refund account choice of the refund screens.
 */
class GxTuiYaJinEnt(var mingcheng: String? = null, var mingchengTag: String? = null) {
    var refundType: String? = null
    var refundAccount: String? = null
    var image: String? = null
}
