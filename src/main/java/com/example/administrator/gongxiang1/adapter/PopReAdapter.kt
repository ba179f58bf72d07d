/*
 * Shows an array of FindListEnt as RecyclerView rows, each with a service name and an image loaded
 * through GlideUtils. A listener registered through setOnItemClickListener is attached to each row
 * view as it is created and receives the tapped view. The array is fixed at construction and has
 * no setter.
 */
package com.example.administrator.gongxiang1.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.example.administrator.gongxiang1.MainActivity
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.httpEnty.FindListEnt
import com.example.administrator.gongxiang1.utils.uiutils.GlideUtils

/**
 * 列表适配器：显示服务名称和服务图片
 */
class PopReAdapter(mainActivity: MainActivity,private var imageRarr: Array<FindListEnt>) : RecyclerView.Adapter<PopReAdapter.ViewHolder>() {

    public var mContext: Context? =mainActivity

    var onRecycleritmeClickListener:OnRecycleritmeClickListener? = null


    /*拿到点击事件，点击回调*/
    public fun setOnItemClickListener(onRecycleritmeClickListener: OnRecycleritmeClickListener) {
        this.onRecycleritmeClickListener = onRecycleritmeClickListener
    }


    /*创建View*/
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopReAdapter.ViewHolder {
        // The listener is checked here, at creation time, so it must be set before the
        // RecyclerView creates holders; rows created earlier get no click handler.
        var view: View = View.inflate(mContext, R.layout.relc_adapter, null)

         /*传递监听事件*/
        if(onRecycleritmeClickListener!=null){
            view.setOnClickListener {
                // Only the view is passed, so the receiver must work out the row's position from
                // the view itself.
                onRecycleritmeClickListener!!.onItemClickListener(it)
            }
        }

        return ViewHolder(view)
    }

    /*循环次数*/
    override fun getItemCount(): Int {

        return imageRarr.size
    }

    /*绑定数据*/
    override fun onBindViewHolder(holder: PopReAdapter.ViewHolder, position: Int) {
        holder.mText.text = imageRarr[position].serviceName
        // Posted so the image size is measured before the load; during binding the width and
        // height can still be 0.
        holder.mImage.post{
            // The !! means an entry with a null serviceImageUrl throws when this posted block
            // runs.
            GlideUtils.uplodeImage1(BaseApplication.context,imageRarr[position].serviceImageUrl!!,holder.mImage,holder.mImage.width,holder.mImage.height,R.mipmap.head)
        }
    }


    /*获取控件*/
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * The !! makes holder construction fail at once if relc_adapter lacks this id.
         */
        public var mText:TextView=itemView.findViewById<TextView>(R.id.textView)!!
        public var mImage:ImageView=itemView.findViewById<ImageView>(R.id.image_style)!!
    }
}
