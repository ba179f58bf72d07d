package com.example.administrator.gongxiang1.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.gongxiang1.utils.universalutils.Config

class HistoryInvoiceFragmentRLVAdapter(context: Context?) : RecyclerView.Adapter<HistoryInvoiceFragmentRLVAdapter.ViewHodler>() {
    private var mT: List<FindReceiptInfoListEnt> = arrayListOf()
    private var mContext: Context? = null
    private var itemClickListener: RlvItemClickListener<ViewHodler>? = null
    private var position = -1
    private var isShowCheked = false

    init {
        this.mContext = context
    }

    /**
     * Replaces the list without notifying, so the caller must refresh the adapter.
     */
    fun setData(t: List<FindReceiptInfoListEnt>) {
        mT = t
    }

    fun setPosstion(position: Int) {
        this.position = position
    }

    fun isShowCheked(isShowCheked: Boolean) {
        this.isShowCheked = isShowCheked

    }

    fun setOnItemClickListener(itemClickListener: RlvItemClickListener<ViewHodler>) {
        this.itemClickListener = itemClickListener
    }


    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var his_invoice_yikaipiao_tv=itemView.findViewById<TextView>(R.id.his_invoice_yikaipiao_tv)
        var kaipiao_list_jine_tv= itemView.findViewById<TextView>(R.id.kaipiao_list_jine_tv)
        var kaipiao_list_shijian_tv= itemView.findViewById<TextView>(R.id.kaipiao_list_shijian_tv)
        var kaipiao_list_leixing_tv= itemView.findViewById<TextView>(R.id.kaipiao_list_leixing_tv)


    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHodler {
        // Inflates with the context given to the constructor rather than the parent's.
        val view=LayoutInflater.from(mContext).inflate(R.layout.history_invoice_rlv_itme,p0,false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(p0: ViewHodler, p1: Int) {
        // Prefixing an empty string converts the value to text, and a null value shows as "null".
        p0.kaipiao_list_jine_tv.text=""+mT[p1].amountMoney
        p0.kaipiao_list_shijian_tv.text=""+mT[p1].modifyDate
        p0.kaipiao_list_leixing_tv.text=""+mT[p1].serviceType?.serviceName
        // The tag carries the record id so a click handler can read it from the view.
        p0.his_invoice_yikaipiao_tv.tag=mT[p1].id
        // billStatus must not be null, or the double-bang throws while binding.
        p0.his_invoice_yikaipiao_tv.text=Config.getBillStatus(mT[p1].billStatus!!)


        // Only the status text is clickable, not the whole row, and the listener gets the holder
        // and position.
        p0.his_invoice_yikaipiao_tv.setOnClickListener{
            //进行点击事件监听
            itemClickListener?.onItemeClick(p0,p1)
        }
    }

}
