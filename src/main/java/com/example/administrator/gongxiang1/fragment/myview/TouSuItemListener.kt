/*
 * Callback that receives the TouSuAdapter holder and position of a tapped image.
 */
package com.example.administrator.gongxiang1.fragment.myview

interface TouSuItemListener {
    fun onItemeClick(viewHelper:TouSuAdapter.ViewHodelr,position: Int)
}
