/*
 * Callback for taps on JiShiJiFeiRLVAdapter rows, which receives the tapped row's holder and
 * position.
 */
package com.example.administrator.gongxiang1.fragment.myview

interface JiShiItemClickListener {
    fun onItemeClick(
        viewHolder: JiShiJiFeiRLVAdapter.ViewHodler,
        position: Int
    )
}
