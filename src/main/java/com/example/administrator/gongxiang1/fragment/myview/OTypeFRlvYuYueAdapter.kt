/*
 * Shows a list of ShareCarOrderEnt records as reservation rows in a RecyclerView. Each row shows
 * the plate number, a car image, the usage time, a fixed "not ended" end time and a
 * fuel-colour-seat summary. setData only swaps the list reference and does not refresh anything,
 * so the caller has to trigger the refresh. A tap on a row is forwarded to the registered
 * RlvItemClickListener1 with the holder, the position and the constant 6930, and the row's record
 * is kept in the row's tag.
 */
package com.example.administrator.gongxiang1.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrderEnt
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.utils.uiutils.GlideUtils

/**
 * 预约adapter
 */
class OTypeFRlvYuYueAdapter: RecyclerView.Adapter<OTypeFRlvYuYueAdapter.ViewHoder>{
    /**
     * Empty until setData is called, so getItemCount reports 0 rows at first.
     */
    private var mT : List<ShareCarOrderEnt> = ArrayList()
    private var mContext: Context
    private var serviceName: String = ""
    constructor(context: Context,serviceName:String):super(){
        this.mContext=context
        this.serviceName = serviceName
    }
    /**
     * Keeps the caller's list as is, without copying it or notifying the adapter.
     */
    fun setData(mT:List<ShareCarOrderEnt>){
        this.mT = mT
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        var view=LayoutInflater.from(parent.context).inflate(R.layout.otype_adapter_yuyue_itme,parent,false)
        return  ViewHoder(view)
    }
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private var onitemClick:RlvItemClickListener1<ViewHoder>? =null

    fun setOnItemClickListener(onitemClick:RlvItemClickListener1<ViewHoder>){
        this.onitemClick =onitemClick
    }

    override fun getItemCount(): Int {
        return mT.size
    }
    override fun onBindViewHolder(holder: ViewHoder, position: Int) {
        initViewData(holder,position,serviceName)
    }
    private fun initViewData(holder: ViewHoder,position: Int,serviceName:String) {
        // If shareCar is null, the safe call yields null and the TextView shows empty text.
        holder.gx_weiwancheng_liebiao_chepai_tv.text=mT[position].shareCar?.vehicleNo
        // Load the car image once the view has been measured
        val carPhoneUrl = mT[position].carPhoneUrl
        // Posting defers loading until the ImageView has been laid out, so width and height are
        // measured values rather than 0; the URL is read before posting.
        holder.otype_adapter_yuyue_itme_iv.post {
            GlideUtils.uplodeImage1(BaseApplication.context , carPhoneUrl , holder.otype_adapter_yuyue_itme_iv,
                holder.otype_adapter_yuyue_itme_iv.width ,holder.otype_adapter_yuyue_itme_iv.height ,R.mipmap.car_exp);
        }
        // Kotlin string concatenation turns a null taximeterTime, or a null shareCarOrder, into
        // the literal text "null".
        holder.ggx_weiwancheng_shijian_tv.text = "用车时间："+mT[position].shareCarOrder?.taximeterTime
        holder.gx_weiwancheng_jieshu_shijian_tv.text ="结束时间：未结束"
        // For example, fuelType "汽油", vehicleColor "白" and seat 5 give "汽油-白-5座"; any null part
        // prints as "null".
        holder.gx_weiwancheng_chexing_tv.text = "${mT[position].shareCar?.fuelType}-${mT[position].shareCar?.vehicleColor}-${mT[position].shareCar?.seat}座"
        // Stores the whole record on the row so a click handler can read it back from the view.
        holder.yuyue_item_ll.tag = mT[position]
        // The lambda keeps the position from this bind, which can be stale if rows move without
        // being rebound.
        holder.yuyue_item_ll.setOnClickListener{
            if(onitemClick!=null) {
                onitemClick?.onItemeClick(holder,position,6930)
            }
        }
    }


    /**
     * Looks up each child view once per inflated row so binding does not repeat findViewById.
     */
    class ViewHoder : RecyclerView.ViewHolder {
        var otype_adapter_yuyue_itme_iv: ImageView// 图片
        var gx_weiwancheng_liebiao_chepai_tv: TextView
        var gx_weiwancheng_chexing_tv: TextView
        var ggx_weiwancheng_shijian_tv: TextView
        var gx_weiwancheng_jieshu_shijian_tv: TextView
        var yuyue_item_ll: LinearLayout
        constructor( itemView: View):super( itemView){
            otype_adapter_yuyue_itme_iv = itemView.findViewById(R .id.otype_adapter_yuyue_itme_iv)
            gx_weiwancheng_liebiao_chepai_tv = itemView.findViewById(R.id.gx_weiwancheng_liebiao_chepai_tv)
            gx_weiwancheng_chexing_tv = itemView.findViewById(R.id.gx_weiwancheng_chexing_tv)
            ggx_weiwancheng_shijian_tv = itemView.findViewById(R.id.ggx_weiwancheng_shijian_tv)
            gx_weiwancheng_jieshu_shijian_tv = itemView.findViewById(R.id.gx_weiwancheng_jieshu_shijian_tv)
            yuyue_item_ll = itemView.findViewById(R.id.yuyue_item_ll)
        }
    }
}
