/*
 * Builds fixed price-type lists and turns balance-record codes into Chinese labels.
 */
package com.example.administrator.gongxiang1.utils.uiutils

/**
 * 类型编码与显示文字的对应
 */
object Leixing {
    /* 某服务下可查看计费规则的用车方式 */
    fun getLeixingArray(orderType: String): ArrayList<LeiXingEnt> {
        // Always gives two entries, timely then appointment, both with motorcycleType comfort; an
        // orderType of X puts X in each.
        return arrayListOf("timely", "appointment").mapTo(ArrayList()) {
            LeiXingEnt().apply { transportWay = it; serviceName = orderType; motorcycleType = "comfort" }
        }
    }

    /* 余额明细、收款账号的类型 */
    fun getYuELeixing(type: String): String {
        // Unknown codes are shown as they are.
        return when (type) {
            "weixin" -> "微信"
            "alipay" -> "支付宝"
            "recharge" -> "充值"
            "consume" -> "行程消费"
            "refund" -> "退款"
            "cash" -> "提现"
            else -> type
        }
    }
}
