/*
 * Mutable holder pairing a ShareCarX and a CarMaintenanceTasksEnt with distance, coordinatePoint
 * and carPhoneUrl strings, all starting null.
 */
package com.example.administrator.gongxiang1.fragment.myview

import com.example.administrator.gongxiang1.fragment.httpEnty.CarMaintenanceTasksEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarX

class CarMaintenanceTasksListEnt {
    var distance: String? = null
    var coordinatePoint: String? = null
    var carPhoneUrl: String? = null
    var shareCar: ShareCarX? = null
    var carMaintenanceTasks: CarMaintenanceTasksEnt? = null
}
