/*
 * Click callback, generic in the view holder type, that receives the holder and the position.
 */
package com.example.administrator.gongxiang1.fragment.myview.adapter_listener

interface RlvItemClickListener<VH> {
    fun onItemeClick(viewHolder: VH, position: Int)
}
