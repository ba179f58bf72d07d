/*
 * Lists maintenance steps in a RecyclerView, one row per CarMaintenanceStepsListEnt, showing each
 * step's explanation and its sort value as the step number. onCreateViewHolder inflates a row, the
 * ViewHodler finds its two TextViews once, and onBindViewHolder fills them from the entry at the
 * bound position. setData swaps in a new list by reference without notifying the RecyclerView.
 */
package com.example.administrator.gongxiang1.fragment.fragment_adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.fragment.myview.CarMaintenanceStepsListEnt

//保养步骤adapter
class Gx_WeiHu_BuZhou_Adapter(context: Context) : RecyclerView.Adapter<Gx_WeiHu_BuZhou_Adapter.ViewHodler>() {

    /**
     * Empty until setData runs, so no rows show before then.
     */
    private var mT: List<CarMaintenanceStepsListEnt> = ArrayList()
    private var mContext: Context
    private var position = -1
    private var isShowCheked = false

    init {
        mContext = context
    }

    fun setData(t: List<CarMaintenanceStepsListEnt>) {
        this.mT = t
    }

    fun setPosstion(position: Int) {
        this.position = position
    }

    fun isShowCheked(isShowCheked: Boolean) {
        this.isShowCheked = isShowCheked
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.gx_weihu_buzhou_view, parent, false)
        return Gx_WeiHu_BuZhou_Adapter.ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    /**
     * Both texts come from the same entry; row order follows the list order, not the sort values.
     */
    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        holder.gx_weihu_buzhou_buzhou_tv.setText(mT.get(position).explanation)
        holder.gx_weihu_buzhou_buzhoushu_tv.setText(mT.get(position).sort)

    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var gx_weihu_buzhou_buzhou_tv    //保养步骤
                : TextView
        var gx_weihu_buzhou_buzhoushu_tv   //这是第几步
                : TextView

        /**
         * Lookups run once per holder, so rebinding a recycled row only replaces its text.
         */
        init {
            gx_weihu_buzhou_buzhoushu_tv = itemView.findViewById(R.id.gx_weihu_buzhou_buzhoushu_tv)
            gx_weihu_buzhou_buzhou_tv = itemView.findViewById(R.id.gx_weihu_buzhou_buzhou_tv)

        }
    }
}
