/*
 * Shows past invoice records in a RecyclerView. Each row has the amount, the modified date, the
 * service name, and a bill-status label from Config.getBillStatus. The status label carries the
 * record id as its tag. Tapping the label sends the holder and position to the listener set
 * through setOnItemClickListener. setData replaces only the list reference, so a notify call is
 * needed before the rows redraw.
 */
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        // Inflates with the context passed to the constructor, not the parent's context.
        val view=LayoutInflater.from(mContext).inflate(R.layout.history_invoice_rlv_itme,parent,false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(holder: ViewHodler, itemPosition: Int) {
        // Adding the value to "" turns it into a string, and a null value shows as the text
        // "null".
        holder.kaipiao_list_jine_tv.text=""+mT[itemPosition].amountMoney
        holder.kaipiao_list_shijian_tv.text=""+mT[itemPosition].modifyDate
        holder.kaipiao_list_leixing_tv.text=""+mT[itemPosition].serviceType?.serviceName
        // Keeps the record id on the status view, so the click handler can find the record from
        // the clicked view.
        holder.his_invoice_yikaipiao_tv.tag=mT[itemPosition].id
        // billStatus must be non-null, because the !! throws a NullPointerException otherwise.
        holder.his_invoice_yikaipiao_tv.text=Config.getBillStatus(mT[itemPosition].billStatus!!)


        // Only the status label reacts to taps, not the whole row.
        holder.his_invoice_yikaipiao_tv.setOnClickListener{
            //进行点击事件监听
            itemClickListener?.onItemeClick(holder,itemPosition)
        }
    }

}
