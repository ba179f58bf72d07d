/*
 * Callbacks for a whole park list, one selected ParkListEnt, and a centre change with or without a
 * nullable centre string.
 */
package com.example.administrator.gongxiang1.fragment.myview.adapter_listener

import com.example.administrator.gongxiang1.fragment.myview.ParkListEnt

interface TingCheChangListener {
    fun onChengListener(parkList: MutableList<ParkListEnt>)
    fun onChengXuanZhongListener(parkListEnt: ParkListEnt)
    fun onChengCenterListener()
    fun onChengCenterListener(center: String?)
}
