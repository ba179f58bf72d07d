/*
 * Shows one invoice and the orders it covers. Each `onResume` posts event 0 with the host
 * activity's simple name. It then starts two requests, one on each of the companion presenters,
 * both keyed by the same `KaiPiaoxqActivity.receiptInfoId`. The detail response fills the text
 * fields. The order-list response rebuilds one TextView per order inside `fpding_dingdan_ll`. Only
 * `fPdingDfragmentPre` is returned from `createPresenter`; the other presenter is handed this
 * fragment directly.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.KaiPiaoxqActivity
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.FPXGdingfragmentCon
import com.example.administrator.gongxiang1.fragment.contract.FPdingDfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.findReceiptInfoOrderListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.memberReceiptEnt
import com.example.administrator.gongxiang1.fragment.presenter.FPXGdingfragmentPre
import com.example.administrator.gongxiang1.fragment.presenter.FPdingDfragmentPre
import com.example.administrator.gongxiang1.utils.universalutils.Config
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils

import org.json.JSONObject

/**
 * 发票详情及发票相关订单
 */
class FPdingDFragment : BaseFragment<FPdingDfragmentCon.IView, FPdingDfragmentPre>(), FPdingDfragmentCon.IView, FPXGdingfragmentCon.IView {
    companion object {
        var insctence: FPdingDFragment = FPdingDFragment()
        var fPdingDfragmentPre = FPdingDfragmentPre()
        var fPXGdingfragmentPre = FPXGdingfragmentPre()
    }

    /**
     * The invoice id is read from a static field of `KaiPiaoxqActivity`, so that activity must set
     * it before this fragment resumes.
     */
    override fun findfindReceiptInfo(): JSONObject {
        val json = JSONObject()
        json.put("receiptInfoId", KaiPiaoxqActivity.receiptInfoId)
        return json
    }

    override fun findfindReceiptInfo(enty: HttpInEnty<memberReceiptEnt>) {
        // A non-200 code or missing data shows the server message and leaves the fields as they
        // were.
        if (enty.code != 200 || enty.data == null) {
            showToast(enty.msg)
            return
        }
        val receipt = enty.data!!
        setText(R.id.fpding_taitou_tv, receipt.invoiceTitle)
        setText(R.id.fpding_leixing_tv, Config.getReceiptTitle(receipt.receiptTitle))
        // Personal invoices ("personage") have no tax number, so fixed text replaces
        // `dutyParagraph`; any other title type shows the returned number.
        setText(R.id.fpding_shuihao_tv, if (receipt.receiptTitle == "personage") "属非企业单位,无税号" else receipt.dutyParagraph)
        setText(R.id.fpding_neirong_tv, receipt.invoiceContent)
        setText(R.id.fpding_youxiang_tv, receipt.mail)
        // The amount gets a yuan suffix, for example 12.5 is shown as "12.5元".
        setText(R.id.fpding_jine_tv, "${receipt.amountMoney}元")
        setText(R.id.fpding_zhuangtai_tv, Config.getBillStatus(receipt.billStatus))
        setText(R.id.fpding_shijian_tv, receipt.modifyDate)
    }

    /**
     * The order list uses the same body as the detail request, so both requests carry only
     * `receiptInfoId`.
     */
    override fun findReceiptInfoOrderList(): JSONObject = findfindReceiptInfo()

    override fun findReceiptInfoOrderList(enty: HttpInEnty<findReceiptInfoOrderListEnt>) {
        val fpding_dingdan_ll = requireView().findViewById<LinearLayout>(R.id.fpding_dingdan_ll)
        // The list is cleared before the code check because every resume reloads it; without this,
        // each resume would add the rows again. A failed reload leaves the list empty.
        fpding_dingdan_ll.removeAllViews()
        if (enty.code != 200) {
            showToast(enty.msg)
            return
        }
        // A missing `data` or a null `memberOrderList` gives an empty list, so no rows are added.
        for (order in enty.data?.memberOrderList ?: listOf()) {
            val textView = TextView(context)
            // Each row reads order number, start-end route and discounted price, for example "A001
            // StationA-StationB  30元".
            textView.text = "${order.orderNum}  ${order.startAddress}-${order.endAddress}  ${order.favourablePrice}元"
            fpding_dingdan_ll.addView(textView)
        }
    }

    /**
     * Shared setter for the detail fields; a null value clears the TextView.
     */
    private fun setText(id: Int, text: String?) {
        requireView().findViewById<TextView>(id).text = text
    }

    /**
     * Both requests are sent on every resume, so coming back to this screen refreshes the invoice
     * and its orders.
     */
    override fun onResume() {
        super.onResume()
        EventBusUtils.post(0, mActivity.javaClass.simpleName.toString())
        fPdingDfragmentPre.findfindReceiptInfo(this)
        fPXGdingfragmentPre.findReceiptInfoOrderList(this)
    }

    override fun createPresenter(): FPdingDfragmentPre = fPdingDfragmentPre

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
    }

    override fun initData() {
    }

    override fun initView(): Int = R.layout.fragment_fpding_d

    override fun onClick(v: View?) {
    }
}
