/*
 * Binds a list of WeiZHangEnt records to RecyclerView rows, each showing an image loaded through
 * GlideUtils plus the record's explanation, time, deduction amount and points. The order number
 * given to the constructor is printed on every row. setData replaces the list that getItemCount
 * and onBindViewHolder both read, and it does not notify the adapter, so the caller must do so for
 * rows to refresh.
 */
package com.example.administrator.gongxiang1.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.httpEnty.WeiZHangEnt
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.utils.uiutils.GlideUtils

import java.util.ArrayList

class Gx_WeiZhang_Adapter(private var context:Context,private var orderNum:String):RecyclerView.Adapter<Gx_WeiZhang_Adapter.ViewHodler>(){
    /**
     * Starts empty so getItemCount returns 0 before setData is ever called.
     */
    private var mT:List<WeiZHangEnt> = ArrayList()
    private var itemClickListener:RlvItemClickListener1<ViewHodler>? = null

    /**
     * 设置泛型数据
     */
    fun setData(t:List<WeiZHangEnt>?){
        // A null list becomes an empty one so mT is never null; a non-null list is kept as the
        // same object, so later changes the caller makes to it show through here.
        if(t==null){
            mT = ArrayList()
        }else{
            mT = t
        }
    }

    /**
     * 设置Item监听事件
     */
    fun setOnItemClickListener(itemClickListener:RlvItemClickListener1<ViewHodler>){
        this.itemClickListener = itemClickListener
    }

    /**
     * 静态类
     * 绘制零件
     */
    class ViewHodler(itemView:View):RecyclerView.ViewHolder(itemView){
        /**
         * Each view is looked up once per holder, so binding a recycled row does not search the
         * hierarchy again.
         */
        var gx_weizhang_iv = itemView.findViewById<ImageView>(R.id.gx_weizhang_iv)
        var gx_weizhang_leixing_tv = itemView.findViewById<TextView>(R.id.gx_weizhang_leixing_tv)
        var gx_weizhang_shijian_tv = itemView.findViewById<TextView>(R.id.gx_weizhang_shijian_tv)
        var gx_weizhang_koukuan_tv = itemView.findViewById<TextView>(R.id.gx_weizhang_koukuan_tv)
        var gx_weizhang_bianhao_tv = itemView.findViewById<TextView>(R.id.gx_weizhang_bianhao_tv)
        var gx_weizhang_koufen_tv = itemView.findViewById<TextView>(R.id.gx_weizhang_koufen_tv)

    }

    /**
     * 创建View
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies layout params for the inflated root.
        var view = LayoutInflater.from(parent.context).inflate(R.layout.gx_weizhang_item_view,parent,false)
        return ViewHodler(view)
    }
    /**
     * 循环次数
     */
    override fun getItemCount(): Int {
        return mT.size
    }
    /**
     * 绑定数据
     */
    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        holder.gx_weizhang_iv.scaleType = ImageView.ScaleType.FIT_XY
        // The load is posted so it runs after layout, when the ImageView's width and height are
        // measured; read during binding they can still be 0.
        holder.gx_weizhang_iv.post {
            // mT.get(position) runs when the posted block executes, so it reads whatever list mT
            // holds at that moment.
            GlideUtils.uplodeImage1(BaseApplication.context,
                mT.get(position).deductionUrl,
                holder.gx_weizhang_iv,
                holder.gx_weizhang_iv.width,
                holder.gx_weizhang_iv.height,
                R.mipmap.img_none)
        }
        holder.gx_weizhang_leixing_tv.text = mT.get(position).deductionExplain
        // Every row shows the same orderNum, because it comes from the constructor and not from
        // the record.
        holder.gx_weizhang_bianhao_tv.text = "订单编号:"+orderNum
        holder.gx_weizhang_shijian_tv.text = "违章时间:"+mT.get(position).createDate
        // For example, a deduction of 200 is shown as "违章扣款:200元".
        holder.gx_weizhang_koukuan_tv.text="违章扣款:"+mT.get(position).deduction+"元"
        holder.gx_weizhang_koufen_tv.text = "违章扣分:"+mT.get(position).violationPoints+"分"
    }
}
