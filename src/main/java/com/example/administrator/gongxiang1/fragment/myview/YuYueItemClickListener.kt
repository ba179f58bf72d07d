/*
 * Callback for taps on rows of YuYueJiFeiRLVAdapter.
 */
package com.example.administrator.gongxiang1.fragment.myview

interface YuYueItemClickListener{
    fun onItemeClick(viewHolder: YuYueJiFeiRLVAdapter.ViewHodler, position: Int)
}
