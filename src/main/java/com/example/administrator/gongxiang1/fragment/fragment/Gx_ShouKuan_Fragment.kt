/*
 * Collects a bank card number typed twice, validates it with the server and, for a valid card
 * whose type is not "CC", submits it for binding. Losing focus on the first field or pressing 确认
 * sends a validation request through the shared presenter, and validateAndCacheCardInfo(User)
 * handles the result. That callback sends the bind request only when 确认 set bindAfterValidation
 * after the two fields matched; onFaild clears the flag.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.ShouKuanfCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.presenter.ShouKuanfPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.gongxiang1.utils.universalutils.StringUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * 功能：收款界面
 * 详情：收款界面
 */
class Gx_ShouKuan_Fragment : BaseFragment<ShouKuanfCon.IView, ShouKuanfPre>(), ShouKuanfCon.IView {
    /**
     * createPresenter hands out this one presenter instance, so every instance of this fragment
     * shares it; insctence is created as soon as the companion is first used.
     */
    companion object {
        var insctence: Gx_ShouKuan_Fragment = Gx_ShouKuan_Fragment()
        var shouKuanfPre: ShouKuanfPre = ShouKuanfPre()
    }


    /**
     * True only after the latest validation reported a valid card whose type is not "CC"; it is
     * reset to false before each new validation request.
     */
    private var validated = false
    /**
     * Set by 确认 once both numbers match, so the bind request waits for this validation result.
     */
    private var bindAfterValidation = false
    private var cardType: String? = ""
    override fun validateAndCacheCardInfo(t: User) {
        InitLoginingDlg.closeLoginingDlg()
        // The flag is read and cleared first, so each 确认 press leads to at most one bind attempt,
        // even if more validation results arrive later.
        val bind = bindAfterValidation
        bindAfterValidation = false
        if (t.validated) {
            validated = t.validated
            requireView().findViewById<TextView>(R.id.shou_kuan_f_tv).text = StringUtils.kaleixing1(t.cardType) + "-" + StringUtils.kaiLeixing(t.bank)
            this.cardType  = t.cardType
            // The comparison is case-sensitive, so only exactly "CC" is refused; both fields are
            // emptied and the method returns before any bind.
            if (this.cardType.equals("CC",false)){
                showToast("请填写储蓄卡卡号")
                requireView().findViewById<EditText>(R.id.gx_shou_kuan_et).setText("")
                requireView().findViewById<EditText>(R.id.gx_shou_kuan_et1).setText("")
                validated =false
                return
            }
        } else {
            requireView().findViewById<TextView>(R.id.shou_kuan_f_tv).text = ""
            showToast("无效银行卡，请核对")
            validated = false
        }
        // Example: after 确认 with matching fields and a valid card of type "DC", bind and validated
        // are both true and the bind request goes out; after a focus-loss validation, bind is
        // false and only the label changes.
        if (validated && bind) shouKuanfPre.updataCardAuthentication(this)
    }

    /**
     * Supplies the first field's text as the number to validate; the second field is used only for
     * the equality check in onClick.
     */
    override fun validateAndCacheCardInfo(): String {
        return requireView().findViewById<EditText>(R.id.gx_shou_kuan_et).text.toString()
    }

    override fun onFaild(errorString: String?) {
        // Clearing the flag after a failed request stops a later successful validation from
        // binding on behalf of an earlier 确认 press.
        bindAfterValidation = false
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(errorString)
        } catch (e: Exception) {

        }
    }

    override fun maintainNotarize(t: HttpInEnty<GongXiangBaseEnt>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        // Code 200 leaves the screen; 2000 or 2001 wipes every stored preference and opens
        // LogInActivity; the server message is shown in every case.
        if (t.code == 200) {
            mActivity.onBackPressed()
        } else if (t.code == 2001 || t.code == 2000) {
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java, true, null)
        }
        showToast(t.msg)
    }

    @Throws(JSONException::class)
    override fun maintainNotarize(): JSONObject {

        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        return json

    }

    override fun updataCardAuthentication(t: HttpInEnty<GongXiangBaseEnt>) {
        if (t.code == 200) {
            mActivity.onBackPressed()
        }
        showToast(t.msg)
    }

    override fun updataCardAuthentication(): JSONObject {
        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        // The bank card sent is the first field's text; source is always the literal 1.
        json.put("bankCard", requireView().findViewById<EditText>(R.id.gx_shou_kuan_et).text.toString())
        json.put("source", 1)
        return json
    }


    override fun onResume() {
        super.onResume()
        EventBusUtils.post(5010, mActivity.javaClass.simpleName)
    }

    override fun createPresenter(): ShouKuanfPre {
        return shouKuanfPre
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(R.id.gx_shoukuan_queren_bt).setOnClickListener(this)//确认
        val shou_kuan_et = requireView().findViewById<EditText>(R.id.gx_shou_kuan_et)
        // Validate the card number as soon as the field loses focus
        shou_kuan_et.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus){
                val cardNumber = requireView().findViewById<EditText>(R.id.gx_shou_kuan_et).text.toString()
                // An empty number is only reported and no request is sent; a non-empty one is
                // validated without binding, because bindAfterValidation stays false on this path.
                if (cardNumber.isEmpty()) {
                    showToast("银行卡号不能为空")
                } else {

                    if (isNetConnectUtil.getConnectedType(context)) {
                        if (!InitLoginingDlg.isShowing()) {
                            InitLoginingDlg.showLoginingDlg("正在验证银行卡,请稍后", false)
                        }
                        validated = false
                        shouKuanfPre.validateAndCacheCardInfo(this)
                    } else {
                        showToast("网络不给力，请稍后重试")
                    }
                }
            }
        }
    }


    override fun onClick(v: View?) {
        // A false result from isFastClick drops the click.
        if (!isFastClick()) return
        when (v) {
            // Order: a validation request goes out, then the two fields are compared; the bind
            // request is sent by the validation callback, and only for a valid debit card.
            requireView().findViewById<Button>(R.id.gx_shoukuan_queren_bt) -> {
                if (isNetConnectUtil.getConnectedType(context)) {
                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在验证银行卡,请稍后", false)
                    }
                    validated = false
                    shouKuanfPre.validateAndCacheCardInfo(this)
                } else {
                    showToast("网络不给力，请稍后重试")
                }
                // Example: for "6222" and "6223", the validation sent above still returns and
                // updates the label, but bindAfterValidation stays false, so nothing is bound.
                if (requireView().findViewById<EditText>(R.id.gx_shou_kuan_et).text.toString() !=
                        requireView().findViewById<EditText>(R.id.gx_shou_kuan_et1).text.toString()){
                    showToast("两次卡号输入不一致")
                    return
                }
                if (isNetConnectUtil.getConnectedType(context)) {
                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在绑定银行卡,请稍后", false)
                    }
                    // The flag is set after the validation request has been issued; the validation
                    // callback reads it when the result arrives.
                    bindAfterValidation = true
                } else {
                    showToast("网络不给力，请稍后重试")
                }
            }
        }
    }

    override fun initData() {

    }


    override fun initView(): Int {
        return R.layout.fragment_shou_kuan
    }
}
