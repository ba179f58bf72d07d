/*
 * Fills a RecyclerView with car maintenance task entries. Each row shows the distance, the task
 * name, the licence number and a car image. setData only swaps the list reference, so the caller
 * must notify the adapter afterwards before the rows refresh. A row tap goes to the listener set
 * through setOnItemClickListener, with the row's holder and position.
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
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.utils.uiutils.GlideUtils

class Gx_WeiHu_Xiang_Adapter(context: Context) : RecyclerView.Adapter<Gx_WeiHu_Xiang_Adapter.ViewHodler>(){
    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    private var mT: List<CarMaintenanceTasksListEnt> = arrayListOf()
    private var mContext: Context? = null
    private var itemClickListener: RlvItemClickListener1<ViewHodler>? = null
    private var position = -1
    private var isShowCheked = false

    init {
        this.mContext = context
    }

    /**
     * Keeps the caller's list as given, without copying it or asking for a redraw.
     */
    fun setData(t: List<CarMaintenanceTasksListEnt>) {
        this.mT=t
    }

/*-----------------------设置点击的位置----------------------*/
    fun setPosstion(position: Int) {
        this.position = position
    }

    /*-----------------------设置是否显示点击事件----------------------*/
    fun isShowCheked(isShowCheked: Boolean) {
        this.isShowCheked = isShowCheked
    }

    fun setOnItemClickListener(itemClickListener: RlvItemClickListener1<ViewHodler>) {
        this.itemClickListener = itemClickListener
    }
    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView){
        var gx_weihu_xiang_ll = itemView.findViewById<LinearLayout>(R.id.gx_weihu_xiang_ll)
        var gx_weihu_xiang_juli_tv = itemView.findViewById<TextView>(R.id.gx_weihu_xiang_juli_tv)
        var gx_weihu_xiang_tv = itemView.findViewById<TextView>(R.id.gx_weihu_xiang_tv)
        var gx_weihu_xiang_chepai_tv = itemView.findViewById<TextView>(R.id.gx_weihu_xiang_chepai_tv)
        var gx_weihu_xiang_iv = itemView.findViewById<ImageView>(R.id.gx_weihu_xiang_iv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gx_weihu_xiang_view, parent, false)
        return ViewHodler(view)
   }

    override fun getItemCount(): Int {
    return mT.size
    }

    override fun onBindViewHolder(holder: ViewHodler, itemPosition: Int) {
        // getItemCount is already 0 for an empty list, so this return only matters if a bind
        // arrives after the list was swapped for an empty one.
        if (mT.isEmpty()){
            return
        }
        holder.gx_weihu_xiang_juli_tv.text="距您当前位置"+mT[itemPosition].distance+"公里"
        holder.gx_weihu_xiang_tv.text="维护项目："+mT[itemPosition].carMaintenanceTasks?.taskname
        holder.gx_weihu_xiang_chepai_tv.text=mT[itemPosition].carMaintenanceTasks?.licenseNumber
        // Posting waits until the ImageView has been laid out, so GlideUtils gets its measured
        // width and height rather than 0. By then the list may have been replaced, so getOrNull
        // gives null instead of throwing.
        holder.gx_weihu_xiang_iv.post {
            GlideUtils.uplodeImage1(BaseApplication.context,mT.getOrNull(itemPosition)?.carPhoneUrl,holder.gx_weihu_xiang_iv,holder.gx_weihu_xiang_iv.width
                    ,holder.gx_weihu_xiang_iv.height,R.mipmap.car_exp )

        }
        // Stores the whole entry on the row view, so whoever handles the click can read it back
        // from the view.
        holder.gx_weihu_xiang_ll.tag=mT[itemPosition]
        holder.gx_weihu_xiang_ll.setOnClickListener {
            // The third argument is always 0, and itemPosition is the position captured at bind
            // time.
            itemClickListener?.onItemeClick(holder,itemPosition,0)
        }

    }

}
