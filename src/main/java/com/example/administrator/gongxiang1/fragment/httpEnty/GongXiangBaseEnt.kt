/*
 * Holds many unrelated optional fields, from authentication strings and amounts to nested car,
 * order and task objects and lists, several of them typed with classes from the myview package.
 * Every field starts null, so a caller reads only the ones its call set and must treat the rest as
 * absent.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

import com.example.administrator.gongxiang1.fragment.myview.CarMaintenanceItemListEnt
import com.example.administrator.gongxiang1.fragment.myview.CarMaintenanceStepsListEnt
import com.example.administrator.gongxiang1.fragment.myview.CarMaintenanceTasksListEnt
import com.example.administrator.gongxiang1.fragment.myview.ParkListEnt

/**
 * General payload of the share-car calls; each call fills the fields it answers with.
 */
class GongXiangBaseEnt {
    /**
     * These authentication fields are Strings, not Booleans, so callers compare them as text.
     */
    var authentication: String? = null
    var cardAuthentication: String? = null
    var driversAuthentication: String? = null
    var cashPledgeAuthentication: String? = null
    var maintainAuthentication: String? = null
    var carCashPledge: String? = null
    var settlement: String? = null
    var noSettlement: String? = null
    var iDcard: String? = null
    var needIntegrate: String? = null
    var favourablePrice: String? = null
    var memberIntegration: String? = null
    var shareCar: ShareCarX? = null
    var shareCarOrder: ShareCarOrder? = null
    var carPhoneUrl: String? = null
    var distance: String? = null
    /**
     * insurancePrice is a Double? here, matching CostDetails.insurancePrice.
     */
    var insurancePrice: Double? = null
    var carMaintainOrder: CarMaintainOrderListEnt? = null
    var carMaintenanceTasks: CarMaintenanceTasksEnt? = null
    var shareCarList: List<ShareCar>? = null
    /**
     * A MutableList of price rules sits beside a single shareCarPriceRule, and either one may be
     * null on its own.
     */
    var shareCarPriceRules: MutableList<ShareCarPriceRule>? = null
    var shareCarPriceRule: ShareCarPriceRule? = null
    var carMaintenanceStepsList: List<CarMaintenanceStepsListEnt>? = null
    var carMaintenanceItemList: List<CarMaintenanceItemListEnt>? = null
    var carMaintenanceTasksList: List<CarMaintenanceTasksListEnt>? = null
    var carRewardItemsList: List<FindCarRewardItemsListEnt>? = null
    var memberMaintainIncomeList: List<MemberMaintainIncomeListEnt>? = null
    var cancelReasonList: List<FindCancellReasonList>? = null
    var costDetails: CostDetails? = null
    var parkList: MutableList<ParkListEnt>? = null
}
