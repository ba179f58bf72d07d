/*
 * Mutable holder for an id and an itemName, both null until assigned.
 */
package com.example.administrator.gongxiang1.fragment.myview

class CarMaintenanceItemListEnt {
    var id: Long? = null
    var itemName: String? = null
}
