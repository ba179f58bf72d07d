/*
 * Callback that PingjiaRlVAdapter calls with the tapped row's holder and position.
 */
package com.example.administrator.gongxiang1.fragment.myview

/**
 * 自定义 实现itemclick 接口
 */
interface RLVItemClockListener{
    fun onItemeClick(viewHolder: PingjiaRlVAdapter.ViewHolder?, position: Int)
}
