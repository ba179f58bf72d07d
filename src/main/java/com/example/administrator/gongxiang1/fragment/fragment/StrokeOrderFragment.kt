/*
 * Lets the member tick trips to invoice and hands them to InvoiceActivity. On each resume the
 * presenter pulls the member id and service name from findAvailableReceiptInfoOrderList() and
 * returns the trips to its overload. That overload rebuilds one CheckBox per trip inside
 * stroke_order_ll, each tagged with its MemberOrderListEnt. The next button reads the ticked boxes
 * back, sums their prices, and passes on the orders, the total and the service type id.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.InvoiceActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.StrokeOFragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.MemberOrderListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.ReceiptInfoOrderListEnt
import com.example.administrator.gongxiang1.fragment.presenter.StrokeOfragmentPre
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

/**
 * 开具发票：选择可开票的行程
 */
class StrokeOrderFragment : BaseFragment<StrokeOFragmentCon.IView, StrokeOfragmentPre>(), StrokeOFragmentCon.IView {
    companion object {
        var insctence: StrokeOrderFragment = StrokeOrderFragment()
        var strokeOfragmentPre = StrokeOfragmentPre()
    }

    /**
     * Taken from the "orderType" argument in initMyView and sent as serviceName; null if the
     * argument is missing.
     */
    private var orderType: String? = ""//服务名称
    /**
     * Set again from each reply that reaches the service type line. It is -1 when the reply has no
     * service type, and the value is passed on unchanged.
     */
    private var serviceTypeId: Int = -1

    override fun findAvailableReceiptInfoOrderList(): JSONObject {
        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        json.put("serviceName", orderType)
        return json
    }

    override fun findAvailableReceiptInfoOrderList(t: HttpInEnty<ReceiptInfoOrderListEnt>) {
        val stroke_order_ll = requireView().findViewById<LinearLayout>(R.id.stroke_order_ll)
        // Cleared before the code check, so a failed or empty reply leaves no stale boxes from the
        // previous load.
        stroke_order_ll.removeAllViews()
        if (t.code != 200) {
            showToast(t.msg)
            return
        }
        serviceTypeId = t.data?.serviceType?.id ?: -1
        if (t.data?.memberOrderList.isNullOrEmpty()) {
            showToast("暂无可开票行程")
            return
        }
        for (order in t.data!!.memberOrderList) {
            val checkBox = CheckBox(context)
            // Each label shows the order number, start-end address and price in yuan; null parts
            // print as "null".
            checkBox.text = "${order.orderNum}  ${order.startAddress}-${order.endAddress}  ${order.favourablePrice}元"
            checkBox.tag = order
            stroke_order_ll.addView(checkBox)
        }
    }

    override fun onResume() {
        super.onResume()
        // Posts 0 with the host activity's class name before the query.
        EventBusUtils.post(0, mActivity.javaClass.simpleName.toString())
        strokeOfragmentPre.findAvailableReceiptInfoOrderList(this)
    }

    override fun createPresenter(): StrokeOfragmentPre = strokeOfragmentPre

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        orderType = arguments?.getString("orderType")
        requireView().findViewById<View>(R.id.stroke_order_next_btn).setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun initView(): Int = R.layout.fragment_stroke_order

    override fun onClick(v: View?) {
        if (!isFastClick()) return
        if (v?.id == R.id.stroke_order_next_btn) {
            val stroke_order_ll = requireView().findViewById<LinearLayout>(R.id.stroke_order_ll)
            val list = ArrayList<MemberOrderListEnt>()
            var favourablePrices = 0.0
            for (i in 0 until stroke_order_ll.childCount) {
                // Assumes every child is a CheckBox, which holds while only the reply handler adds
                // views to this layout.
                val checkBox = stroke_order_ll.getChildAt(i) as CheckBox
                if (checkBox.isChecked) {
                    val order = checkBox.tag as MemberOrderListEnt
                    list.add(order)
                    // Null prices count as 0. For example, ticked trips of 12.5, 30.0 and null
                    // give a total of 42.5.
                    favourablePrices += order.favourablePrice ?: 0.0
                }
            }
            if (list.isEmpty()) {
                showToast("请选择需要开票的行程")
                return
            }
            val bundle = Bundle()
            bundle.putParcelableArrayList("memberOrderListEntList", list)
            bundle.putDouble("favourablePrices", favourablePrices)
            bundle.putInt("serviceTypeId", serviceTypeId)
            openActivity(InvoiceActivity::class.java, false, bundle)
        }
    }
}
