/*
 * Callback that KeFuAdapter calls with the tapped row's holder and bound position.
 */
package com.example.administrator.gongxiang1.adapter

interface KeFuOnItemClickListner{
    fun onItemClick(viewhodler:KeFuAdapter.ViewHodler,position:Int)
}
