/*
 * One violation record with its deduction, points, date and link, all as nullable text.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class WeiZHangEnt {
    var deductionUrl: String? = null
    var deductionExplain: String? = null
    var createDate: String? = null
    var deduction: String? = null
    var violationPoints: String? = null
}
