/*
 * Displays one image per local file path in a RecyclerView. onCreateViewHolder inflates the item
 * layout into a ViewHodelr. onBindViewHolder then attaches a click handler that passes the holder
 * and position to the registered TouSuItemListener, and posts a GlideUtils load of that file sized
 * to the image view. setData swaps the path list, and the item count always follows its size.
 */
package com.example.administrator.gongxiang1.fragment.myview

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.ComplainActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.utils.uiutils.GlideUtils

import java.io.File

class TouSuAdapter(private var complainActivity: ComplainActivity, pathList: List<String>) : RecyclerView.Adapter<TouSuAdapter.ViewHodelr>() {
    /**
     * Each entry is a file path whose image fills the row at the same index.
     */
    private var filePath: List<String> = pathList
    private var onClickListener: TouSuItemListener? = null
    fun setData(filePath: List<String>) {
        this.filePath = filePath

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodelr {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tousu_item, parent, false)
        return ViewHodelr(view)
    }

    fun setOnItemtClickListener(onClickListener: TouSuItemListener) {
        this.onClickListener = onClickListener
    }

    override fun getItemCount(): Int {
        return filePath.size
    }

    override fun onBindViewHolder(holder: TouSuAdapter.ViewHodelr, position: Int) {
        // A new handler is set on every bind, so a recycled holder reports the position it was
        // last bound to.
        holder.tousu_image_view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (onClickListener != null) {
                    onClickListener?.onItemeClick(holder, position)
                }
            }
        })
        // The Runnable reads filePath when it runs, not when it is posted.
        holder.mItemView?.post(object : Runnable {
            override fun run() {
                // Load after layout so the image view has its final size
                GlideUtils.uplodeLocalImage1(BaseApplication.context, File(filePath[position]), holder.tousu_image_view, holder.tousu_image_view.width, holder.tousu_image_view.height);
            }
        })
    }


    class ViewHodelr(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tousu_image_view: ImageView = itemView.findViewById(R.id.tousu_image_view)
        var mItemView: View = itemView
    }
}
