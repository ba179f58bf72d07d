/*
 * Shows income records in a RecyclerView, one row per entry passed to setData, with the settlement
 * state, the task name and amount, and the modification date. The ViewHodler finds its three
 * TextViews once, so onBindViewHolder only writes text into them. setData swaps the list reference
 * without notifying the RecyclerView, so new rows appear only after the adapter is notified.
 */
package com.example.administrator.gongxiang1.fragment.fragment_adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.fragment.httpEnty.MemberMaintainIncomeListEnt

//收入记录adapter
class Gx_ShouRu_Adapter(context: Context) : RecyclerView.Adapter<Gx_ShouRu_Adapter.ViewHodler>() {

    /**
     * Starts empty, so getItemCount returns 0 until setData runs; the list passed in is kept by
     * reference, not copied.
     */
    private var mT: List<MemberMaintainIncomeListEnt> = ArrayList()
    private var mContext: Context
    private var position = -1
    private var isShowCheked = false

    init {
        mContext = context
    }

    fun setData(t: List<MemberMaintainIncomeListEnt>) {
        this.mT = t
    }

    fun setPosstion(position: Int) {
        this.position = position
    }

    fun isShowCheked(isShowCheked: Boolean) {
        this.isShowCheked = isShowCheked
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.gx_shouru_itme_view, parent, false)
        return Gx_ShouRu_Adapter.ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        // Only the exact string "1" counts as settled (已结算); every other status value shows 未结算.
        if (mT.get(position).settlementStatus.equals("1")) {
            holder.gx_shouru_jiesuan_zhuangtai_tv.setText("已结算")
        } else {
            holder.gx_shouru_jiesuan_zhuangtai_tv.setText("未结算")
        }
        // Joins the name and amount with full-width parentheses: taskname "Wash" and amount 20
        // give "Wash（20元）".
        holder.gx_shouru_leixing_tv.setText(mT.get(position).taskname + "（"
                + mT.get(position).amount + "元）")
        holder.gx_shouru_shijian_tv.setText(mT.get(position).modifyDate)
    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var gx_shouru_leixing_tv: TextView
        var gx_shouru_shijian_tv: TextView
        var gx_shouru_jiesuan_zhuangtai_tv: TextView

        init {
            gx_shouru_leixing_tv = itemView.findViewById(R.id.gx_shouru_leixing_tv)
            gx_shouru_shijian_tv = itemView.findViewById(R.id.gx_shouru_shijian_tv)
            gx_shouru_jiesuan_zhuangtai_tv = itemView.findViewById(R.id.gx_shouru_jiesuan_zhuangtai_tv)
        }


    }
}
