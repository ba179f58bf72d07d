/*
 * Shows a list of ShareCarOrderEnt records as RecyclerView rows. Each row gets a car image, plate,
 * a model-colour-seat line and three labelled times, and at most one row has its checkbox ticked.
 * Callers pass the list through setData and the ticked index through setPosstion. Neither setter
 * refreshes the view, so the caller must notify the adapter after calling them. Taps on a row go
 * to the RlvItemClickListener1 given to setOnItemClickListener.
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
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrderEnt
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.utils.uiutils.GlideUtils

class Gx_BaoXiao_XingCheng_Adapter(private val mContext: Context) : RecyclerView.Adapter<Gx_BaoXiao_XingCheng_Adapter.ViewHodler>() {
    /**
     * Starts empty, so getItemCount is 0 before setData is called. setData keeps the caller's list
     * object itself, so changes the caller makes to it appear only after the adapter is refreshed.
     */
    private var mT: List<ShareCarOrderEnt> = ArrayList()
    /**
     * -1 ticks no row, because bind indexes are never negative. With 2, only the row at index 2 is
     * ticked.
     */
    private var position: Int = -1
    private var isShowCheked: Boolean = false
    private var itemClickListener: RlvItemClickListener1<ViewHodler>? = null

    fun setData(t: List<ShareCarOrderEnt>) {
        this.mT = t
    }

    fun setPosstion(position: Int) {
        this.position = position
    }

    fun isShowCheked(isShowCheked: Boolean) {
        this.isShowCheked = isShowCheked
    }

    fun setOnItemClickListener(itemClickListener: RlvItemClickListener1<ViewHodler>) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHodler {
        return ViewHodler(LayoutInflater.from(mContext).inflate(R.layout.gx_baoxiao_xingcheng_itme_view,
                viewGroup, false))
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(viewHodler: ViewHodler, index: Int) {
        // Sets the state to true or false on every bind, because recycled holders would otherwise
        // keep an earlier row's tick.
        viewHodler.gx_baoxiu_xingcheng_rb.isChecked = index == position
        // Posted so it runs after layout, when the ImageView's width and height are measured and
        // can be handed to the loader along with the R.mipmap.car_exp resource. Any exception from
        // the load is caught and dropped.
        viewHodler.mItemView.post {
            try {
                GlideUtils.uplodeImage1(BaseApplication.context
                        , mT[index].carPhoneUrl,
                        viewHodler.gx_baoxiao_xingcheng_tupian_iv,
                        viewHodler.gx_baoxiao_xingcheng_tupian_iv.width,
                        viewHodler.gx_baoxiao_xingcheng_tupian_iv.height,
                        R.mipmap.car_exp)
            } catch (e: Exception) {
            }
        }
        // shareCar and shareCarOrder may be null, and the safe calls then yield null. In the
        // concatenated lines below, a null value is printed as the text "null".
        viewHodler.gx_baoxiao_xingcheng_chepai_tv.setText(mT[index].shareCar?.vehicleNo)
        viewHodler.gx_baoxiao_xingcheng_shijian_tv.setText("用车时间：" + mT[index].shareCarOrder?.createDate)
        viewHodler.gx_baoxiao_xingcheng_jieshu_shijian_tv.setText("结束时间：" + mT[index].shareCarOrder?.modifyDate)
        // A null or empty appointmentTime shows the fixed "及时" text after the label instead of a
        // time.
        viewHodler.gx_baoxiao_xingcheng_yuyue_shijian_tv.setText(if (mT[index].shareCarOrder?.appointmentTime.isNullOrEmpty())
            "预约时间：及时" else "预约时间：" + mT[index].shareCarOrder?.appointmentTime)
        // For example, model "A", colour "B" and seat 5 give "A-B-5座".
        viewHodler.gx_baoxiao_xingcheng_chexing_tv.setText(mT[index].shareCar?.carModelName + "-" + mT[index].shareCar?.vehicleColor
                + "-" + mT[index].shareCar?.seat + "座")
        // Stores the bound record on the view, so click handlers can read it back from the clicked
        // view.
        viewHodler.gx_baoxiao_xingcheng_itme_view_rl.tag = mT[index]
        // The listener is read when the click happens, so one set after binding still gets taps.
        // The index is the one captured at bind time, and the third argument is always 0.
        viewHodler.gx_baoxiao_xingcheng_itme_view_rl.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener!!.onItemeClick(viewHodler, index, 0)
            }
        }
    }

    /**
     * Looks up every child view once, when the holder is created, so binding does no findViewById
     * calls.
     */
    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var gx_baoxiu_xingcheng_rb: CheckBox
        var gx_baoxiao_xingcheng_itme_view_rl: RelativeLayout
        var gx_baoxiao_xingcheng_tupian_iv: ImageView
        var gx_baoxiao_xingcheng_chepai_tv: TextView
        var gx_baoxiao_xingcheng_chexing_tv: TextView
        var gx_baoxiao_xingcheng_yuyue_shijian_tv: TextView
        var gx_baoxiao_xingcheng_shijian_tv: TextView
        var gx_baoxiao_xingcheng_jieshu_shijian_tv: TextView
        var mItemView: View

        init {
            gx_baoxiu_xingcheng_rb = itemView.findViewById(R.id.gx_baoxiu_xingcheng_rb) as CheckBox
            gx_baoxiao_xingcheng_itme_view_rl = itemView.findViewById(R.id.gx_baoxiao_xingcheng_itme_view_rl) as RelativeLayout
            gx_baoxiao_xingcheng_tupian_iv = itemView.findViewById(R.id.gx_baoxiao_xingcheng_tupian_iv) as ImageView
            gx_baoxiao_xingcheng_chepai_tv = itemView.findViewById(R.id.gx_baoxiao_xingcheng_chepai_tv) as TextView
            gx_baoxiao_xingcheng_chexing_tv = itemView.findViewById(R.id.gx_baoxiao_xingcheng_chexing_tv) as TextView
            gx_baoxiao_xingcheng_yuyue_shijian_tv = itemView.findViewById(R.id.gx_baoxiao_xingcheng_yuyue_shijian_tv) as TextView
            gx_baoxiao_xingcheng_shijian_tv = itemView.findViewById(R.id.gx_baoxiao_xingcheng_shijian_tv) as TextView
            gx_baoxiao_xingcheng_jieshu_shijian_tv = itemView.findViewById(R.id.gx_baoxiao_xingcheng_jieshu_shijian_tv) as TextView
            mItemView = itemView
        }
    }
}
