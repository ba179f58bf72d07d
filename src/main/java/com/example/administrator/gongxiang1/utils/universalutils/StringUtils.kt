/*
 * Turns bank and card type codes into Chinese display names.
 */
package com.example.administrator.gongxiang1.utils.universalutils

/**
 * 银行卡校验结果的显示文字
 */
object StringUtils {
    /**
     * Null and unlisted codes both give 未知卡种.
     */
    fun kaleixing1(cardType: String?): String = when (cardType) {
        "DC" -> "储蓄卡"
        "CC" -> "信用卡"
        "SCC" -> "准贷记卡"
        "PC" -> "预付费卡"
        else -> "未知卡种"
    }

    fun kaiLeixing(bank: String?): String = when (bank) {
        "ICBC" -> "中国工商银行"
        "ABC" -> "中国农业银行"
        "BOC" -> "中国银行"
        "CCB" -> "中国建设银行"
        "COMM" -> "交通银行"
        "CMB" -> "招商银行"
        "PSBC" -> "中国邮政储蓄银行"
        // Only null gives 未知银行; an unlisted code is shown as it is.
        null -> "未知银行"
        else -> bank
    }
}
