/*
 * Binds a list of ShareCar records into RecyclerView rows. Each row shows model, colour and seat
 * count, the plate, an optional distance line, a fuel or charge level with estimated range, a
 * billing text and a photo. Callers supply data and display flags through setData, isShowCheked
 * and setOnItemClickListener. None of these setters refresh rows, so the caller has to notify the
 * adapter afterwards. onBindViewHolder reads these fields on every bind and forwards taps on the
 * details area to the listener with the row position.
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
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCar
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.utils.uiutils.GlideUtils

class GongXiangLBRlvAdapter(private var mContext: Context?) : RecyclerView.Adapter<GongXiangLBRlvAdapter.ViewHoder>() {

    /**
     * Held by reference, not copied; it starts empty, so getItemCount returns 0 until setData is
     * called.
     */
    private var shareCarList: List<ShareCar> = ArrayList()
    private var itemClickListener: RlvItemClickListener1<ViewHoder>? = null


    private var position: Int = -1
    /**
     * When true, every row hides its distance line; when false, the line is filled and made
     * visible. Both branches set visibility because a recycled holder keeps whatever its previous
     * row set.
     */
    private var isShowCheked: Boolean = false

    /**
     * Compared with 2702 in onBindViewHolder to pick the billing text; the default -1 falls
     * through to the rules-based branch.
     */
    private var shareCarTag: Int = -1

    fun setData(t: List<ShareCar>) {
        shareCarList = t
    }

    fun setPosstion(position: Int) {
        this.position = position
    }

    /**
     * Sets both flags together; rows only pick up the change on their next bind.
     */
    fun isShowCheked(isShowCheked: Boolean,shareCarTag:Int) {
        this.isShowCheked = isShowCheked
        this.shareCarTag=shareCarTag
    }

    fun setOnItemClickListener(listener: RlvItemClickListener1<ViewHoder>) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.gongxiang_lb_itme, parent, false)
        return ViewHoder(view)
    }

    override fun getItemCount(): Int = shareCarList.size


    override fun onBindViewHolder(viewHoder: ViewHoder, itemPosition: Int) {
        if (isShowCheked) {
            viewHoder.gongxiang_lb_itme_juli_tv.visibility = View.GONE
        } else {
            viewHoder.gongxiang_lb_itme_juli_tv.text = "距离当前位置直线距离" + shareCarList[itemPosition].distance + "km"
            viewHoder.gongxiang_lb_itme_juli_tv.visibility = View.VISIBLE
        }

        // Model, colour and seat count are joined with dashes into one line.
        viewHoder.gongxiang_lb_item_chexing_tv.text = shareCarList[itemPosition].shareCar?.carModelName + "-" + shareCarList[itemPosition].shareCar?.vehicleColor + "-" + shareCarList[itemPosition].shareCar?.seat + "座"
        // The whole ShareCar record is stored as the tag of the clickable area, so a listener can
        // read it from the view it receives.
        viewHoder.gongxiang_lb_f_xiangqing_iv.tag = shareCarList[itemPosition]

        viewHoder.gongxiang_lb_item_chepaihao_tv.text = shareCarList[itemPosition].shareCar?.vehicleNo
        // With shareCarTag 2702 the fixed text replaces any billing rule, whatever the row's rules
        // hold.
        if (shareCarTag==2702) {
            viewHoder.gongxiang_lb_f_jifei_iv.text ="确认维护该车辆"
        }else{
            // A missing or empty list shows the fixed prompt text; otherwise the first rule's
            // title is shown.
            viewHoder.gongxiang_lb_f_jifei_iv.text = if (shareCarList[itemPosition].shareCar?.rules.isNullOrEmpty()) {
                "用户可选计费方式"
            } else {
                shareCarList[itemPosition].shareCar?.rules!![0].title
            }
        }

        // The load is posted to the row's message queue, so it runs after layout and the image
        // view's measured width and height are passed instead of 0. Any exception from the call is
        // caught and dropped, so binding of other rows is unaffected.
        viewHoder.mIitemView.post {
            try {
                GlideUtils.uplodeImage1(BaseApplication.context, shareCarList[itemPosition].carPhoneUrl, viewHoder.gongxiang_lb_item_tupian_tv,
                        viewHoder.gongxiang_lb_item_tupian_tv.width, viewHoder.gongxiang_lb_item_tupian_tv.height, R.mipmap.car_exp)
            } catch (e: Exception) {

            }
        }
        // Electric cars show a charge percentage and gasoline cars show oil in litres; both show
        // range in km. Any other fuelType leaves these two views untouched.
        if ("electric" == shareCarList[itemPosition].shareCar?.fuelType) {
            viewHoder.gongxiang_lb_item_xuhang_tv.text ="电量" + shareCarList[itemPosition].shareCar?.power + "%"
            viewHoder.gongxiang_lb_item_xuhangliang_tv.text = "约"+shareCarList[itemPosition].shareCar?.enduranceMileage+"km"
        }
        if ("gasoline" == shareCarList[itemPosition].shareCar?.fuelType) {
            viewHoder.gongxiang_lb_item_xuhang_tv.text = "油量" + shareCarList[itemPosition].shareCar?.oilmass + "L"
            viewHoder.gongxiang_lb_item_xuhangliang_tv.text = "约"+shareCarList[itemPosition].shareCar?.enduranceMileage+"km"
        }
        // Each bind replaces the listener. itemPosition is the value captured at bind time, and
        // the third argument is always 0.
        viewHoder.gongxiang_lb_f_xiangqing_iv.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener?.onItemeClick(viewHoder, itemPosition, 0)
            }
        }
    }

    /**
     * Looks up the row's views once at creation, so binding does not search the view tree again.
     */
    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mIitemView = itemView
        var gongxiang_lb_f_xiangqing_iv = itemView.findViewById<LinearLayout>(R.id.gongxiang_lb_f_xiangqing_iv)//车辆规则 和立即预定
        var gongxiang_lb_itme_juli_tv = itemView.findViewById<TextView>(R.id.gongxiang_lb_itme_juli_tv)//距离当前定位直线距离
        var gongxiang_lb_item_chexing_tv = itemView.findViewById<TextView>(R.id.gongxiang_lb_item_chexing_tv)//车型
        var gongxiang_lb_item_xuhang_tv = itemView.findViewById<TextView>(R.id.gongxiang_lb_item_xuhang_tv)//续航
        var gongxiang_lb_item_xuhangliang_tv = itemView.findViewById<TextView>(R.id.gongxiang_lb_item_xuhangliang_tv)//续航
        var gongxiang_lb_item_tupian_tv = itemView.findViewById<ImageView>(R.id.gongxiang_lb_item_tupian_tv)
        var gongxiang_lb_item_chepaihao_tv = itemView.findViewById<TextView>(R.id.gongxiang_lb_item_chepaihao_tv)
        var gongxiang_lb_f_jifei_iv = itemView.findViewById<TextView>(R.id.gongxiang_lb_f_jifei_iv)
    }
}
