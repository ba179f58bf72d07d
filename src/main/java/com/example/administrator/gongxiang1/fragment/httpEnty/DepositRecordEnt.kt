/*
 * Nullable String fields of one record: date, pay status, account type and number, amount, and
 * user name.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class DepositRecordEnt {
    var createDate: String? = null
    var payStatus: String? = null
    var accountType: String? = null
    var paymoney: String? = null
    var userName: String? = null
    var accountNumber: String? = null
}
