/*
 * Lets the member withdraw up to the balance passed in the fragment arguments. initMyView reads
 * the balance and shows the limit. onClick checks the typed amount, stores it in amount and asks
 * the shared presenter to submit it. saveMemberAccountRefund() builds the body from that field, so
 * amount must be set before the presenter call. The result callback closes the progress dialog,
 * leaves the screen on code 200 and shows the server message.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_TiXian_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.presenter.Gx_TiXian_fPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

/**
 * 功能：提现页面
 * 详情：提现页面
 */
class Gx_TiXian_Fragment : BaseFragment<Gx_TiXian_fCon.IView, Gx_TiXian_fPre>(), Gx_TiXian_fCon.IView {
    override fun saveMemberAccountRefund(t: HttpInEnty<ShareCarPriceRuleEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200){
            mActivity.onBackPressed()
        }
        showToast(t.msg)
    }

    override fun saveMemberAccountRefund(): JSONObject {
        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        // amount holds the value parsed by the latest accepted click and is stored as a number.
        json.put("paymoney",amount)
        return json
    }

    /**
     * Exceptions from closing the dialog or showing the toast are ignored.
     */
    override fun onFaild(errorMsg: String?) {
        try {
            if (InitLoginingDlg.isShowing()) {
                InitLoginingDlg.closeLoginingDlg()
            }
            showToast(errorMsg)
        } catch (e: Exception) {

        }
    }

    override fun onResume() {
        super.onResume()
        EventBusUtils.post(10,mActivity.javaClass.simpleName)
    }

    /**
     * The presenter lives in the companion, so createPresenter hands the same instance to every
     * fragment of this class.
     */
    companion object {
        var gx_TiXian_fPre: Gx_TiXian_fPre = Gx_TiXian_fPre()
        var insctence: Gx_TiXian_Fragment = Gx_TiXian_Fragment()
    }

    /**
     * -1.0 until initMyView replaces balance from the arguments and onClick replaces amount.
     */
    private var balance: Double? = -1.0
    private var amount: Double? = -1.0

    override fun createPresenter(): Gx_TiXian_fPre {
        return gx_TiXian_fPre
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {

        // Bundle.getDouble returns 0.0 when the "balance" key is absent, so the limit shown and
        // enforced would then be 0.0.
        balance = arguments?.getDouble("balance")

        requireView().findViewById<TextView>(R.id.gx_ti_xian_tishi_tv).text = "本次最多可提现${balance}元，提现后可联系客服快速退款。"
        requireView().findViewById<Button>(R.id.gx_ti_xian_bt).setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.fragment_gx__ti_xian_
    }

    override fun onClick(v: View?) {
        if (!isFastClick()) return
        when (v) {
            requireView().findViewById<Button>(R.id.gx_ti_xian_bt) -> {
                val tixian_jine_et = requireView().findViewById<EditText>(R.id.tixian_jine_et)
                val input = tixian_jine_et.text.toString()
                if (input.isEmpty()){
                    showToast("请输入正确的提现金额")
                    return
                }
                try {
                    amount  = input.toDouble()
                }catch (e:Exception){
                    showToast("请输入正确的提现金额")
                    return
                }
                // Example: with a balance of 100.0, an input of 150 is rejected, while exactly 100
                // passes, because only a strictly larger amount is refused.
                if (amount!! > balance!!){
                    showToast("提现金额不能大于总余额，请核对后重新操作")
                    return
                }
                // With no connection only an error is shown; otherwise a progress dialog, if not
                // already up, stays open until a callback closes it.
                if (!isNetConnectUtil.getConnectedType(context)) {
                    showToast("网络异常,请稍后重试")
                } else {
                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在进行提现操作，请稍后", false)
                    }
                    gx_TiXian_fPre.saveMemberAccountRefund(this)
                }
            }
        }
    }


}
