/*
 * Shows deposit refund records as read-only rows, giving each record's creation date, a status
 * label, the amount and a remark. Config.leiXing turns both payStatus and accountType into display
 * text. The click listener, the selected position and isShowCheked are stored by their setters,
 * but onBindViewHolder reads none of them, so rows look the same whatever they hold and no taps
 * are reported. setData only replaces the list reference, so the caller has to make the
 * RecyclerView rebind before new records appear.
 */
package com.example.administrator.gongxiang1.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.fragment.httpEnty.DepositRecordEnt
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.utils.universalutils.Config

class Gx_TuiYaJin_JiLu_Adapter(private var context: Context?) : RecyclerView.Adapter<Gx_TuiYaJin_JiLu_Adapter.ViewHodler>() {
    private var mT: List<DepositRecordEnt> = mutableListOf()
    private var itemClickListener: RlvItemClickListener1<ViewHodler>? = null
    private var isShowCheked: Boolean? = false
    private var position: Int? = -1
    //设置数据
    fun setData(t: List<DepositRecordEnt>) {
        // Swaps the reference only; no refresh is triggered here.
        this.mT = t
    }
    //当前选择的位置
    fun setPosstion(position: Int) {
        this.position = position
    }

    fun isShowCheked(b: Boolean) {
        isShowCheked = b
    }

    /**
     * 设置条目点击监听
     */
    fun setOnItemClickListener(onItemClickListener: RlvItemClickListener1<ViewHodler>) {
        itemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        // Inflates with the constructor's context. The parent is passed for layout params, but
        // with attach false, because RecyclerView adds the row itself.
        return ViewHodler(LayoutInflater.from(context).inflate(R.layout.gx_tuiyajin_jilu_item_view, parent, false))
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        // Shown as the raw string, with no date formatting.
        holder.gx_yajin_jilu_shijian_tv.text = mT[position].createDate  //时间
        holder.gx_yajin_jilu_type_tv.text = Config.leiXing(mT[position].payStatus)   // 退押金中   已退押金   退押金失败
        // toString shows the amount as stored, with no currency sign or fixed decimals.
        holder.gx_yajin_jilu_jine_tv.text = mT[position].paymoney.toString()
        // For user name U, account N and a type label L, the remark reads 备注：U-N-[L].
        holder.gx_yajin_jilu_beizhu_tv.text = "备注：" + mT[position].userName + "-" + mT[position].accountNumber + "-[" + Config.leiXing(mT[position].accountType) + "]"
    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var gx_yajin_jilu_shijian_tv = itemView.findViewById<TextView>(R.id.gx_yajin_jilu_shijian_tv)      //时间
        var gx_yajin_jilu_type_tv = itemView.findViewById<TextView>(R.id.gx_yajin_jilu_type_tv)            //状态结果
        var gx_yajin_jilu_jine_tv = itemView.findViewById<TextView>(R.id.gx_yajin_jilu_jine_tv)            //退押金金额
        var gx_yajin_jilu_beizhu_tv = itemView.findViewById<TextView>(R.id.gx_yajin_jilu_beizhu_tv)         //备注：用户名-账号-[账户类型]
    }


}
