/*
 * Callback that receives the TouSuWcRlvAdapter holder and position of a clicked item.
 */
package com.example.administrator.gongxiang1.fragment.myview

/**
 * 投诉页面实现recyclerview  item的点击接口
 *
 */
interface TouSuItemClickListener {
     fun onItemeClick(viewHolder: TouSuWcRlvAdapter.ViewHoder, position: Int)
}
