/*
 * Shows a single-choice list of account options, by default a WeChat entry and an Alipay entry,
 * each row with a checkbox, a name and an icon. The constructor's tag picks the starting
 * selection, setPosstion moves it, and onBindViewHolder checks only the row whose index equals it.
 * Row clicks go to the listener from setOnItemClickListener.
 */
package com.example.administrator.gongxiang1.fragment.fragment_adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.fragment.httpEnty.GxTuiYaJinEnt
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1

class Gx_TuiYaJin_Adapter(mContext: Context?, tag: Int) : RecyclerView.Adapter<Gx_TuiYaJin_Adapter.ViewHodler>() {

    /**
     * Entries line up with backgrads by index: the first uses weixin_s and the second zhifubao_s.
     */
    private var mT: List<GxTuiYaJinEnt> = mutableListOf(

            GxTuiYaJinEnt( "微信账号" ,"weixin"),
            GxTuiYaJinEnt( "支付宝账号","alipay")
    )
    private var backgrads = arrayOf(R.mipmap.weixin_s, R.mipmap.zhifubao_s)
    private var mContext: Context?
    private var gx_TuiYaJin_AdapterTag: Int = tag
    private var position = 0
    private var itemClickListener: RlvItemClickListener1<ViewHodler>? = null
    private var isShowCheked = false

    init {
        this.mContext = mContext
        // Tag 0 starts with no row checked, since -1 never equals an index; tag 1 and any other
        // tag leave position at 0, checking the first row.
        if (tag == 0) {
            position = -1
        }
        if (tag == 1) {
            position = 0
        }
    }

    /**
     * backgrads needs at least as many elements as t, because each bind reads backgrads at the row
     * index and a shorter array throws ArrayIndexOutOfBoundsException.
     */
    fun setData(t: List<GxTuiYaJinEnt> ,backgrads:Array<Int>) {
        this.mT = t
        this.backgrads = backgrads
    }

    /**
     * Takes effect only when rows are bound again; rows on screen keep their checkbox state until
     * then.
     */
    fun setPosstion(position: Int) {
        this.position = position
    }

    fun isShowCheked(isShowCheked: Boolean) {
        this.isShowCheked = isShowCheked
    }

    fun setOnItemClickListener(itemClickListener: RlvItemClickListener1<Gx_TuiYaJin_Adapter.ViewHodler>) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.gx_tuiyajin_itme_view, parent, false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(holder: ViewHodler, index: Int) {
        holder.gx_tuiyanjin_rb.isChecked = index == position
        holder.gx_tuiyanjin_leixing_tv.setText(mT.get(index).mingcheng)
        // The row view carries its entry as a tag, so click code can read the chosen GxTuiYaJinEnt
        // from the view.
        holder.gx_tuiyajin_itme_view_rl.setTag(mT.get(index))
        holder.gx_tuiyanjin_tupian_iv.setBackgroundResource(backgrads.get(index))
        // The handler captures this bind's holder and index and always passes 0 as the third
        // argument; rows bound before a listener was set get no handler until rebound.
        if (itemClickListener != null) {
            holder.gx_tuiyajin_itme_view_rl.setOnClickListener { _ ->
                itemClickListener!!.onItemeClick(holder, index, 0)
            }
        }
    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var gx_tuiyanjin_rb: CheckBox
        var gx_tuiyanjin_leixing_tv: TextView
        var gx_tuiyanjin_tupian_iv: ImageView
        var gx_tuiyajin_itme_view_rl: RelativeLayout

        init {
            gx_tuiyanjin_rb = itemView.findViewById(R.id.gx_tuiyanjin_rb)
            gx_tuiyanjin_tupian_iv = itemView.findViewById(R.id.gx_tuiyanjin_tupian_iv)
            gx_tuiyanjin_leixing_tv = itemView.findViewById(R.id.gx_tuiyanjin_leixing_tv)
            gx_tuiyajin_itme_view_rl = itemView.findViewById(R.id.gx_tuiyajin_itme_view_rl)


        }

    }
}
