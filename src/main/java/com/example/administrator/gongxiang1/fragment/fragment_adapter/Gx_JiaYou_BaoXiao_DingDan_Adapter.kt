/*
 * Binds a list of CarRefuelRecord objects to rows of gx_jiayou_baoxiao_dingdan_item_view. The
 * caller hands in the list through setData and a click callback through setOnItemClickListener.
 * Each bind fills four text views from the record at that position and sends a tap on the row
 * layout to the callback.
 */
package com.example.administrator.gongxiang1.fragment.fragment_adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.utils.universalutils.Config

/**
 * 加油/充电报销订单的行：车牌、金额、时间、审核状态；行的 tag 是报销记录
 */
class Gx_JiaYou_BaoXiao_DingDan_Adapter : RecyclerView.Adapter<Gx_JiaYou_BaoXiao_DingDan_Adapter.ViewHodler>() {
    private var mT: List<ShareCarPriceRuleEnt.CarRefuelRecord> = ArrayList()
    private var itemClickListener: RlvItemClickListener1<ViewHodler>? = null

    /**
     * Keeps the caller's list by reference and does not notify RecyclerView, so the caller must
     * trigger a refresh after calling it.
     */
    fun setData(t: List<ShareCarPriceRuleEnt.CarRefuelRecord>) {
        this.mT = t
    }

    fun setOnItemClickListener(itemClickListener: RlvItemClickListener1<ViewHodler>) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHodler {
        return ViewHodler(LayoutInflater.from(viewGroup.context).inflate(R.layout.gx_jiayou_baoxiao_dingdan_item_view,
                viewGroup, false))
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(viewHodler: ViewHodler, index: Int) {
        viewHodler.gx_jiayou_dingdan_chepai_tv.text = mT[index].licenseNumber
        // Amount and time get fixed prefixes, so an amount of 30 shows as 报销金额：30元.
        viewHodler.gx_jiayou_dingdan_jine_tv.text = "报销金额：" + mT[index].amount + "元"
        viewHodler.gx_jiayou_dingdan_shijian_tv.text = "提交时间：" + mT[index].createDate
        viewHodler.gx_jiayou_dingdan_zhuangtai_tv.text = Config.leiXing(mT[index].status)
        // The record is stored as the layout's tag so the click callback can read it back from the
        // holder.
        viewHodler.gx_jiayou_dingdan_ll.tag = mT[index]
        viewHodler.gx_jiayou_dingdan_ll.setOnClickListener {
            // The index is the position captured when this row was bound, and the third argument
            // is always 0. If no listener is set, the tap does nothing.
            itemClickListener?.onItemeClick(viewHodler, index, 0)
        }
    }

    /**
     * Looks up the five views once per holder, so binding only has to set text.
     */
    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var gx_jiayou_dingdan_ll: LinearLayout = itemView.findViewById(R.id.gx_jiayou_dingdan_ll)
        var gx_jiayou_dingdan_chepai_tv: TextView = itemView.findViewById(R.id.gx_jiayou_dingdan_chepai_tv)
        var gx_jiayou_dingdan_jine_tv: TextView = itemView.findViewById(R.id.gx_jiayou_dingdan_jine_tv)
        var gx_jiayou_dingdan_shijian_tv: TextView = itemView.findViewById(R.id.gx_jiayou_dingdan_shijian_tv)
        var gx_jiayou_dingdan_zhuangtai_tv: TextView = itemView.findViewById(R.id.gx_jiayou_dingdan_zhuangtai_tv)
    }
}
