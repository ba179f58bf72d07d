/*
 * Binds a list of ShareCarOrderEnt entries to RecyclerView rows inflated from otype_adapter_itme.
 * The list comes in through setData, and each bind reads the entry at that position. Rows of paid
 * orders forward taps to the listener set by setOnItemClickListener, with code 0 for the whole row
 * and 1 for otype_adapter_weizhang_tv. Other rows have no click handlers.
 */
package com.example.administrator.gongxiang1.fragment.myview

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.fragment.fragment.OderTypeFragment
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrderEnt
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.utils.uiutils.UiUtils
import com.example.administrator.gongxiang1.utils.universalutils.Config

class OTypeFRlvAdapter(private var mActivity: OderTypeFragment, private var serviceName: String) :
    RecyclerView.Adapter<OTypeFRlvAdapter.ViewHoder>() {

    /**
     * Stays null until setOnItemClickListener is called, and the safe call drops any tap made
     * before then.
     */
    private var onitemClick: RlvItemClickListener1<ViewHoder>? = null

    /**
     * Holds whatever list setData passed in, by reference, and getItemCount reads its size.
     */
    private var mT: List<ShareCarOrderEnt> = mutableListOf();

    /**
     * Nothing is notified here, so the RecyclerView keeps showing the old rows until the caller
     * triggers a notify call.
     */
    fun setData(t: List<ShareCarOrderEnt>) {
        this.mT = t;
    }

    /**
     * 设置按下事件监听
     */
    fun setOnItemClickListener(onitemClick: RlvItemClickListener1<ViewHoder>) {
        this.onitemClick = onitemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.otype_adapter_itme, parent, false);
        return ViewHoder(inflate)
    }

    override fun getItemCount(): Int {
        return mT.size;
    }

    override fun onBindViewHolder(holder: ViewHoder, position: Int) {
        initViewData(holder, position, serviceName);
    }

    private fun initViewData(
        viewHoder: ViewHoder,
        position: Int,
        serviceName: String
    ) {
        // The row layout carries its entry as a tag, so code holding only the view can reach the
        // order.
        viewHoder.otype_adapter_itme_ll.tag = mT[position];
        // Only "paid" orders get an amount and click listeners. Any other status, or a null
        // shareCarOrder, shows "已取消" and clears what a recycled row kept from a paid order.
        if (mT[position].shareCarOrder?.paymentStatus == "paid") {
            // When paymentType is "3", integral is shown with "个", otherwise favourablePrice with
            // "元". For example, type "2" with favourablePrice 12.5 gives "支付方式：" +
            // Config.zhifuType("2") + "-12.5 元". A null field is printed as "null" by Kotlin
            // string concatenation.
            viewHoder.otype_adapter_zhifu_leixing_tv.text = "支付方式：" + Config
                .zhifuType(mT[position].shareCarOrder?.paymentType) + "-" +
                    (if (mT[position].shareCarOrder?.paymentType == "3") {
                        mT[position].shareCarOrder?.integral
                    } else mT[position].shareCarOrder?.favourablePrice) + " " +
                    (if (mT[position].shareCarOrder?.paymentType == "3") "个" else "元")
            viewHoder.otype_adapter_quxiao_tv.text =
                "${mT[position].shareCarOrder?.favourablePrice}元"
            viewHoder.otype_adapter_quxiao_tv.setTextColor(UiUtils.getColor(R.color.textcolorTheme));
            // The lambda captures the position from this bind, and the listener receives that
            // value with code 0.
            viewHoder.otype_adapter_itme_ll.setOnClickListener {
                onitemClick?.onItemeClick(viewHoder, position, 0);
            }

            // Code 1 lets the listener tell a tap on this view apart from a tap on the row.
            viewHoder.otype_adapter_weizhang_tv.setOnClickListener {
                onitemClick?.onItemeClick(viewHoder, position, 1);
            }
        } else {
            viewHoder.otype_adapter_quxiao_tv.text = "已取消"
            viewHoder.otype_adapter_quxiao_tv.setTextColor(UiUtils.getColor(R.color.F75));
            viewHoder.otype_adapter_zhifu_leixing_tv.text = ""
            viewHoder.otype_adapter_itme_ll.setOnClickListener(null)
            viewHoder.otype_adapter_weizhang_tv.setOnClickListener(null)
        }
        // If shareCar is null, each template part prints "null", so the text reads
        // "null-null-null".
        viewHoder.otype_adapter_chegnxing_tv.text =
            "${mT[position].shareCar?.vehicleColor}-${mT[position].shareCar?.fuelType}-${mT[position].shareCar?.vehicleNo}"
        viewHoder.otype_adapter_yongche_shijian_tv.text =
            "用车时间：${mT[position].shareCarOrder?.createDate}"
        viewHoder.otype_adapter_jieshu_shijian_tv.text =
            "结束时间：${mT[position].shareCarOrder?.refundTime}"
    }

    /**
     * Each view is looked up once, when the holder is created, and then reused on every later
     * bind.
     */
    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var otype_adapter_chegnxing_tv = itemView.findViewById<TextView>(R.id.otype_adapter_chegnxing_tv);
        var otype_adapter_quxiao_tv = itemView.findViewById<TextView>(R.id.otype_adapter_quxiao_tv);
        var otype_adapter_yongche_shijian_tv = itemView.findViewById<TextView>(R.id.otype_adapter_yongche_shijian_tv);
        var otype_adapter_jieshu_shijian_tv = itemView.findViewById<TextView>(R.id.otype_adapter_jieshu_shijian_tv);
        var otype_adapter_itme_ll = itemView.findViewById<LinearLayout>(R.id.otype_adapter_itme_ll);
        var otype_adapter_weizhang_tv = itemView.findViewById<TextView>(R.id.otype_adapter_weizhang_tv);
        var otype_adapter_zhifu_leixing_tv = itemView.findViewById<TextView>(R.id.otype_adapter_zhifu_leixing_tv);
    }
}
