/*
 * Every field starts null and is set by assignment. Single and list forms sit side by side:
 * carMaintainOrder beside carMaintainOrderList, and carRefuelRecord beside carRefuelRecordList. A
 * reader must check whichever one its call fills.
 */
package com.example.administrator.gongxiang1.fragment.myview

import com.example.administrator.gongxiang1.fragment.httpEnty.CarMaintainOrderListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.CarMaintenanceTasksEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.DepositRecordEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarX

/**
 * Payload of the maintenance, refund and reimbursement calls; each call fills the fields it answers with.
 */
class ShareCarPriceRuleEnt {
    var carMaintainOrder: CarMaintainOrderListEnt? = null
    var carMaintainOrderList: List<CarMaintainOrderListEnt>? = null
    var carRefuelRecord: CarRefuelRecord? = null
    var carRefuelRecordList: List<CarRefuelRecord>? = null
    var depositRecord: List<DepositRecordEnt>? = null
    var refundType: String? = null
    var refundAccount: String? = null
    var image: String? = null
    var shareCar: ShareCarX? = null
    var carPhoneUrl: String? = null
    var distance: String? = null
    var carMaintenanceTasks: CarMaintenanceTasksEnt? = null

    /**
     * One refuel record, with amount, status and createDate kept as Strings. pictureUrl1 carries
     * the same key that saveCarRefuelRecord attaches its file under.
     */
    class CarRefuelRecord {
        var id: Long? = null
        var licenseNumber: String? = null
        var createDate: String? = null
        var status: String? = null
        var amount: String? = null
        var explanation: String? = null
        var pictureUrl1: String? = null
    }
}
