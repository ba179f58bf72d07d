/*
 * Settlement status, task name, amount and modify date, all nullable Strings.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class MemberMaintainIncomeListEnt {
    var settlementStatus: String? = null
    var taskname: String? = null
    var amount: String? = null
    var modifyDate: String? = null
}
