/*
 * Mutable holder for an explanation and a sort value, both nullable strings.
 */
package com.example.administrator.gongxiang1.fragment.myview

class CarMaintenanceStepsListEnt {
    var explanation: String? = null
    var sort: String? = null
}
