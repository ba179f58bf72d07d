/*
 * Lists deposit records, with each DepositEnt filling one row. A row shows a type label from
 * Config.weihuZhuangTai(depositType), the amount followed by 元, and createDate as given. Taps on a
 * whole row go to an RlvItemClickListener1 typed to this adapter's view holder.
 */
package com.example.administrator.gongxiang1.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.fragment.httpEnty.DepositEnt
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.utils.universalutils.Config

/**
 * 押金明细
 */
class YAjinMXFrRlVAdapter(private var context: Context?) : RecyclerView.Adapter<YAjinMXFrRlVAdapter.ViewHodler>() {
    private var mT: List<DepositEnt> = ArrayList()
    private var itemClickListener: RlvItemClickListener1<ViewHodler>? = null

    fun setData(t: List<DepositEnt>) {
        // The list is kept by reference, not copied, so the rows refresh only after a notify
        // method is called.
        this.mT = t
    }

    fun setOnItemClickListener(itemClickListener: RlvItemClickListener1<ViewHodler>) {
        this.itemClickListener = itemClickListener
    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var yajin_mx_item_type_tv = itemView.findViewById<TextView>(R.id.yajin_mx_item_type_tv)          //押金充值 押金提现 押金调整
        var yajin_mx_item_jine_tv = itemView.findViewById<TextView>(R.id.yajin_mx_item_jine_tv)          //金额
        var yajin_mx_item_shijian_tv = itemView.findViewById<TextView>(R.id.yajin_mx_item_shijian_tv)    //时间
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        return ViewHodler(LayoutInflater.from(parent.context).inflate(R.layout.yajin_mx_item, parent, false))
    }

    override fun getItemCount(): Int = mT.size

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        holder.yajin_mx_item_type_tv.text = Config.weihuZhuangTai(mT[position].depositType)
        // The amount is built with a string template, so a deposit of 200 shows as 200元 and a null
        // deposit as null元.
        holder.yajin_mx_item_jine_tv.text = "${mT[position].deposit}元"
        holder.yajin_mx_item_shijian_tv.text = mT[position].createDate
        holder.itemView.setOnClickListener {
            // The tag argument is always 0 here, and the position is the one from the row's latest
            // bind.
            itemClickListener?.onItemeClick(holder, position, 0)
        }
    }
}
