/*
 * Click callback with an extra Int tag, which YAjinMXFrRlVAdapter always passes as 0.
 */
package com.example.administrator.gongxiang1.fragment.myview.adapter_listener

interface RlvItemClickListener1<VH> {
    fun onItemeClick(viewHolder: VH, position: Int, tag: Int)
}
