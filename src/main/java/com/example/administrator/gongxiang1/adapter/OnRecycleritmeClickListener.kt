/*
 * Callback that receives the clicked row view; PopReAdapter uses it for item taps.
 */
package com.example.administrator.gongxiang1.adapter

import android.view.View

interface OnRecycleritmeClickListener {
    //传递
    public fun onItemClickListener(view: View)
}
