/*
 * Fields of one invoice as returned by /findfindReceiptInfo; amountMoney is the only number, and
 * everything else, dates included, is nullable text.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

/**
 * One electronic invoice (/findfindReceiptInfo).
 */
class memberReceiptEnt {
    var invoiceTitle: String? = null
    var receiptTitle: String? = null
    var dutyParagraph: String? = null
    var invoiceContent: String? = null
    var mail: String? = null
    var amountMoney: Double? = null
    var billStatus: String? = null
    var modifyDate: String? = null
}
