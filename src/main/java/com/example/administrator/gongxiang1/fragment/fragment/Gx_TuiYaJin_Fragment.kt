/*
 * Shows the member's deposit amount and the single refund account returned by the server, and
 * submits a deposit refund to that account. On every resume it opens a loading dialog and asks the
 * presenter, held in the companion object, to fetch the refund account. The result arrives in
 * findMemberRefund(t), which fills the one-row list, the account text and the payment-code image.
 * The confirm button checks the deposit status passed in the "deposit" argument, then asks the
 * presenter to save the refund, building the request body from the currently selected entry. Both
 * requests read the member id from shared preferences, and errors arrive through onFiled.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_TuiYaJin_fCon
import com.example.administrator.gongxiang1.fragment.fragment_adapter.Gx_TuiYaJin_Adapter
import com.example.administrator.gongxiang1.fragment.httpEnty.DepositEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.GxTuiYaJinEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.fragment.presenter.Gx_TuiYaJin_fPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.GlideUtils
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.uiutils.Leixing
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_gx__tui_ya_jin_.*

import org.json.JSONObject

class Gx_TuiYaJin_Fragment : BaseFragment<Gx_TuiYaJin_fCon.IView,Gx_TuiYaJin_fPre>(), Gx_TuiYaJin_fCon.IView, RlvItemClickListener1<Gx_TuiYaJin_Adapter.ViewHodler> {
    override fun onResume() {
        super.onResume()
        // Posts the hosting activity's class name under event code 7 on every resume.
        EventBusUtils.post(7, mActivity.javaClass.simpleName)
        if (isNetConnectUtil.getConnectedType(context)) {
            //联网
            if (!InitLoginingDlg.isShowing()){
                InitLoginingDlg.showLoginingDlg("正在加载数据，请稍后",false)
            }
            gx_TuiYaJin_fPre.findMemberRefund(this)
        } else {
            //无联网
            showToast("网络异常，请稍后重试")
        }
        // Runs whether or not the network is available, so the amount from the arguments is shown
        // even offline.
        gx_tuiyajin_jine_tv.text = depositEnt?.deposit.toString()+"元"


    }
    /**
     * The account the refund is sent to; it is set from the server response and replaced when a
     * row is tapped.
     */
    private var gxTuiYaJinEnt: GxTuiYaJinEnt?=null
    private lateinit var gx_TuiYaJin_Adapter: Gx_TuiYaJin_Adapter
    /**
     * Overwritten in initMyView by the "deposit" argument.
     */
    private var depositEnt: DepositEnt? = DepositEnt()
    override fun onItemeClick(viewHolder: Gx_TuiYaJin_Adapter.ViewHodler, position: Int, tag: Int) {
        // Taps are ignored whenever isFastClick() returns false.
        if (!isFastClick()) {
            return
        }
        // Tag 0 is a tap on the row view, whose tag holds that row's GxTuiYaJinEnt; setPosstion
        // marks it as selected before the list is redrawn.
        if (tag == 0) {
            gxTuiYaJinEnt = viewHolder.gx_tuiyajin_itme_view_rl.getTag() as GxTuiYaJinEnt
            gx_TuiYaJin_Adapter.setPosstion(position)
            gx_TuiYaJin_Adapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        if (!isFastClick()) {
            return
        }
        when (v) {
            gx_tuiyanjin_queren_bt -> {
                // depositEnt must be non-null here, and a false status stops the refund before any
                // request is made.
                if (!depositEnt?.status!!){
                    showToast("账户已锁定，暂时无法退押金操作")
                    return
                }
                if (isNetConnectUtil.getConnectedType(context)) {
                    //联网
                    if (!InitLoginingDlg.isShowing()){
                        InitLoginingDlg.showLoginingDlg("正在提交数据，请稍后",false)
                    }
                    gx_TuiYaJin_fPre.saveMemberDepsoitRefund(this)
                } else {
                    //无联网
                    showToast("网络异常，请稍后重试")
                }

            }
        }
    }

    /**
     * Every instance returns the same companion presenter object.
     */
    override fun createPresenter(): Gx_TuiYaJin_fPre {
        return gx_TuiYaJin_fPre
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        depositEnt=arguments?.getParcelable("deposit")
        gx_tuiyanjin_queren_bt.setOnClickListener(this)
        gx_tuiya_jin_rlv.layoutManager = LinearLayoutManager(context)
        gx_TuiYaJin_Adapter = Gx_TuiYaJin_Adapter(context, 1)
        gx_tuiya_jin_rlv.adapter = gx_TuiYaJin_Adapter
        gx_TuiYaJin_Adapter.setOnItemClickListener(this)
    }

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.fragment_gx__tui_ya_jin_
    }

    //退押金列表
    override fun findMemberRefund(t: HttpInEnty<ShareCarPriceRuleEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        // Only code 200 fills the screen; any other code skips straight to showing the server
        // message.
        if (t.code == 200) {

            if (t?.data != null) {
                val accounts = ArrayList<GxTuiYaJinEnt>()
                gxTuiYaJinEnt = GxTuiYaJinEnt()
                // A "weixin" refund type gets the WeChat icon; any other type, including null,
                // gets the other icon.
                val icons = if (t.data?.refundType.equals("weixin")) arrayOf(R.mipmap.weixin_s)
                else arrayOf(R.mipmap.zhifubao_s)
                if (t.data?.refundType != null && gxTuiYaJinEnt != null) {
                    // The display name comes from Leixing only when a type is present.
                    gxTuiYaJinEnt?.mingcheng = Leixing.getYuELeixing(t.data?.refundType!!)
                }
                gxTuiYaJinEnt?.refundType = t.data?.refundType
                // The raw type is kept in mingchengTag because saveMemberDepsoitRefund() sends it
                // as accountType.
                gxTuiYaJinEnt?.mingchengTag = t.data?.refundType
                gxTuiYaJinEnt?.refundAccount = t.data?.refundAccount
                gxTuiYaJinEnt?.image = t.data?.image
                accounts.add(gxTuiYaJinEnt!!)
                gx_TuiYaJin_Adapter.setData(accounts, icons)
                // Selecting row 0 by default lets the user submit without tapping the only row.
                gx_TuiYaJin_Adapter.setPosstion(0)
                gx_TuiYaJin_Adapter.notifyDataSetChanged()
                gx_tuiyanjin_zhanghao_tv.text = t.data!!.refundAccount
                GlideUtils.uplodeImage1(BaseApplication.context, t.data!!.image, gx_tuiya_jin_shoukuanma_iv, 300, 300, R.color.colr_4747)
            } else {
                // A successful response with no data means no payment code is on file, so the
                // screen is closed.
                showToast("请先上传收款码")
                mActivity.onBackPressed()
                return
            }
        }
        // Also reached after a successful load, so the server message is shown in that case too.
        showToast(t.msg)
    }


    override fun findMemberRefund(): JSONObject {
        val obj = JSONObject()
        // The member id is read from the preference key "id".
        obj.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        return obj
    }


    //退押金
    override fun saveMemberDepsoitRefund(t: HttpInEnty<ShareCarPriceRuleEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            // A successful refund closes the screen; the message is shown whatever the code.
            mActivity.onBackPressed()
        }
        showToast(t.msg)
    }

    override fun saveMemberDepsoitRefund(): JSONObject {
        val obj = JSONObject()
        obj.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        val userName= SharedPreferenceUtil.readFromPreference(BaseApplication.context,"UserName")
        val phone= SharedPreferenceUtil.readFromPreference(BaseApplication.context,"phone")
        // Falls back to the stored phone when the user name is null or empty.
        val userName1=if (userName.isNullOrEmpty()) phone else userName
        obj.put("accountType", gxTuiYaJinEnt?.mingchengTag)
        obj.put("paymentAccount", "")
        obj.put("userName", userName1)
        obj.put("accountNumber", gxTuiYaJinEnt?.refundAccount)
        return obj
    }

    override fun onFiled(string: String?) {
        // Any exception from closing the dialog or showing the toast is swallowed, so the failure
        // callback itself cannot throw.
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(string)
        } catch (e: Exception) {
        }

    }
    companion object {
        /**
         * Companion values are shared by every instance of this fragment.
         */
        var insctence = Gx_TuiYaJin_Fragment()
        var gx_TuiYaJin_fPre = Gx_TuiYaJin_fPre()
    }
}
