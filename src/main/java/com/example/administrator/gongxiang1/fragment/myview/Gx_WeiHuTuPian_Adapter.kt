/*
 * Shows up to four images in a list, with a source that depends on tag. With tag 0 or 2 the images
 * come from local File objects plus one extra trailing slot, and with tag 1 they come from URL
 * strings with no extra slot. The caller picks the mode with setTag and supplies data with setData
 * or setDataFile; none of these refresh the list. Each image load is posted to the view, so it
 * runs after layout and can be sized from the view's width and height. Taps reach the listener
 * with the holder, the position and code 0. With tag 0 only the extra slot reports taps, while
 * with tags 1 and 2 every slot does.
 */
package com.example.administrator.gongxiang1.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.utils.uiutils.GlideUtils

import java.io.File

class Gx_WeiHuTuPian_Adapter(context: Context ,  filePath :List<String>  ): RecyclerView.Adapter<Gx_WeiHuTuPian_Adapter.ViewHodelr>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Gx_WeiHuTuPian_Adapter.ViewHodelr {
        var v: View = LayoutInflater.from(parent.context).inflate(R.layout.tousu_item, parent, false)
        return Gx_WeiHuTuPian_Adapter.ViewHodelr(v)
    }

    /**
     * URL strings used when tag is 1. Set from the constructor and replaced by setData.
     */
    private var filePath: List<String> = filePath

    /**
     * Local files used when tag is 0 or 2. The list starts empty, so those modes begin with one
     * item, the extra slot.
     */
    private var files: List<File> = mutableListOf()
    private var complainActivity: Context = context
    private var onClickListener: RlvItemClickListener1<ViewHodelr>? = null
    /**
     * Picks the source and click behaviour (0 camera, 1 URL, 2 local). Any other value gives one
     * item, and onBindViewHolder then binds nothing to it.
     */
    private var tag: Int? = 0

    fun setData(filePath: List<String>) {
        this.filePath = filePath
    }

    fun setDataFile(files: List<File>) {
        this.files = files
    }

    fun setTag(tag: Int) {
        this.tag = tag
    }

    class ViewHodelr(v: View) : RecyclerView.ViewHolder(v) {
        var tousu_image_view = v.findViewById<ImageView>(R.id.tousu_image_view)
        var mIitemView: View = v

    }

    fun setOnItemtClickListener(onClickListener: RlvItemClickListener1<ViewHodelr>) {
        this.onClickListener = onClickListener
    }

    override fun getItemCount(): Int {
        // With tag 0 or 2, two files give 3 items (two pictures plus the extra slot), while four
        // or more give 4, so the extra slot disappears once four exist. With tag 1, six URLs show
        // only the first 4.
        when (tag) {
            //相机
            0 -> {
                return if (files.size >= 4)
                    4
                else
                    files.size + 1
            }
            //url加载
            1 -> {
                return if (filePath.size < 4)
                    filePath.size
                else
                    4
            }
            //本地图片加载
            2 -> {
                return if (files.size >= 4)
                    4
                else
                    files.size + 1
            }
        }
        // Reached only for a tag other than 0, 1 or 2.
        return 1
    }

    override fun onBindViewHolder(holder: Gx_WeiHuTuPian_Adapter.ViewHodelr, position: Int) {
        if (tag == 0) {
            // Only positions past the last file, i.e. the extra slot, report taps. Clicking is
            // turned off for slots that show a picture.
            if (position >= files.size) {
                holder.tousu_image_view.setOnClickListener {
                    onClickListener?.onItemeClick(holder, position, 0)
                }
            } else {
                holder.tousu_image_view.isClickable = false
            }
            // Posted so the view has been laid out and its width and height can size the load. For
            // the extra slot files.get throws, and the catch puts back the layout's empty image.
            holder.tousu_image_view.post {
                try {
                    GlideUtils.uplodeLocalImage2(BaseApplication.context, files.get(position), holder.tousu_image_view, holder.tousu_image_view.width, holder.tousu_image_view.height)
                } catch (e: Exception) {
                    holder.tousu_image_view.setImageResource(R.mipmap.img_none)
                }
            }
        }

        // Every URL slot is clickable.
        if (tag == 1) {
            try {
                holder.tousu_image_view.setOnClickListener {
                    onClickListener?.onItemeClick(holder, position, 0)
                }
                // Posted so the view's width and height are known when the load is sized.
                // R.mipmap.head_l is passed to the loader as well.
                holder.mIitemView.post {
                    GlideUtils.uplodeImage1(BaseApplication.context, filePath.get(position), holder.tousu_image_view, holder.tousu_image_view.width, holder.tousu_image_view.height, R.mipmap.head_l)
                }
            } catch (e: Exception) {

            }
        }

        if (tag == 2) {
            // Unlike tag 0, every slot here, including those with pictures, reports taps with code
            // 0.
            holder.tousu_image_view.setOnClickListener {
                onClickListener?.onItemeClick(holder, position, 0)
            }
            holder.mIitemView.post {
                // The extra slot has no file, so get throws there and the empty image is put back.
                try {
                    GlideUtils.uplodeLocalImage2(BaseApplication.context, files.get(position), holder.tousu_image_view, holder.tousu_image_view.width, holder.tousu_image_view.height)
                } catch (e: Exception) {
                    holder.tousu_image_view.setImageResource(R.mipmap.img_none)
                }
            }
        }
    }


}
