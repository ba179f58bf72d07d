/*
 * Shows a list of CarMaintaiRecordListEnt records as RecyclerView rows with a date, the licence
 * number and failure item name, and a labelled explanation. Callers pass the list through setData,
 * which stores the caller's list object and does not refresh the view. Taps on a row go to the
 * RlvItemClickListener1 given to setOnItemClickListener, along with the holder and the row index.
 */
package com.example.administrator.gongxiang1.fragment.fragment_adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.httpEnty.CarMaintaiRecordListEnt
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1

class Gx_ShangBao_JiLu_Adapter constructor(mContext: Context) : RecyclerView.Adapter<Gx_ShangBao_JiLu_Adapter.ViewHodler>() {
    private var mT: List<CarMaintaiRecordListEnt> = ArrayList()
    private var position: Int = -1
    private var isShowCheked: Boolean = false
    private var itemClickListener: RlvItemClickListener1<ViewHodler>? = null
    // The application context is kept instead of the one passed in
    private var mContext = BaseApplication.context

    fun setData(t: List<CarMaintaiRecordListEnt>) {
        this.mT = t
    }

    fun setPosstion(position: Int) {
        this.position = position
    }

    fun isShowCheked(isShowCheked: Boolean) {
        this.isShowCheked = isShowCheked
    }

    fun setOnItemClickListener(itemClickListener: RlvItemClickListener1<ViewHodler>) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHodler {
        // Inflates with the parent's context, not the stored mContext.
        return ViewHodler(LayoutInflater.from(viewGroup.context).inflate(R.layout.gx_shangbao_jilu_item_view,
                viewGroup, false))
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(viewHodler: ViewHodler, index: Int) {
        viewHodler.gx_shangbao_shijian_tv.setText(mT[index].modifyDate)
        // For example, licenseNumber "A1" and itemName "B" give "A1（B）". A null carFailureItem
        // gives "A1（null）".
        viewHodler.gx_shangbao_chepai_tv.setText(mT[index].licenseNumber + "（" + mT[index].carFailureItem?.itemName + "）")
        // The whole if expression is the right operand, so the label always appears. A null or
        // empty explanation is replaced by "无补充说明".
        viewHodler.gx_shangbao_buchong_tv.setText("补充说明：" + if (mT[index].explanation.isNullOrEmpty()) "无补充说明" else mT[index].explanation)
        // Stores the bound record on the row view, so click handlers can read it back.
        viewHodler.gx_shangbao_jilu_ll.tag = mT[index]
        // The listener is read at click time. The index is the one captured at bind, and the third
        // argument is always 0.
        viewHodler.gx_shangbao_jilu_ll.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener!!.onItemeClick(viewHodler, index, 0)
            }
        }
    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var gx_shangbao_jilu_ll: LinearLayout
        var gx_shangbao_shijian_tv: TextView
        var gx_shangbao_chepai_tv: TextView
        var gx_shangbao_buchong_tv: TextView

        init {
            // No cast is needed here, because the declared property types fix the type parameter
            // of findViewById.
            gx_shangbao_jilu_ll = itemView.findViewById(R.id.gx_shangbao_jilu_ll)
            gx_shangbao_shijian_tv = itemView.findViewById(R.id.gx_shangbao_shijian_tv)
            gx_shangbao_chepai_tv = itemView.findViewById(R.id.gx_shangbao_chepai_tv)
            gx_shangbao_buchong_tv = itemView.findViewById(R.id.gx_shangbao_buchong_tv)
        }
    }
}
