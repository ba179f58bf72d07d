/*
 * Lists the current member's deposit refund records. initMyView sets up the RecyclerView and its
 * lateinit adapter. Each onResume shows a loading dialog and calls the shared presenter. The
 * presenter takes its body from findMemberDepsoitRefund() and answers through
 * findMemberDepsoitRefund(t) or onFiled. The adapter is lateinit, so a result arriving before
 * initMyView throws UninitializedPropertyAccessException.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_YaJin_TiaoMu_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.Gx_TuiYaJin_JiLu_Adapter
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.presenter.Gx_YaJin_TiaoMu_fPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_gx__ya_jin__tiao_mu.*

import org.json.JSONObject

class Gx_YaJin_TiaoMu_Fragment : BaseFragment<Gx_YaJin_TiaoMu_fCon.IView, Gx_YaJin_TiaoMu_fPre>(), Gx_YaJin_TiaoMu_fCon.IView {
    /**
     * A 200 response whose data or depositRecord is null, or whose depositRecord is empty, shows a
     * toast and returns. Otherwise the list is replaced and refreshed, and t.msg is shown as well.
     * Any other code only shows t.msg.
     */
    override fun findMemberDepsoitRefund(t: HttpInEnty<ShareCarPriceRuleEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            if (t.data?.depositRecord == null || t.data?.depositRecord!!.isEmpty()) {
                showToast("暂无记录")
                return
            }
            gx_TuiYaJin_JiLu_Adapter.setData(t.data?.depositRecord!!)
            gx_TuiYaJin_JiLu_Adapter.notifyDataSetChanged()
        }
        showToast(t.msg)
    }

    override fun findMemberDepsoitRefund(): JSONObject {
        val obj = JSONObject()
        // The member id is read from shared preferences under key "id" through the application
        // context, so it does not depend on this fragment being attached.
        obj.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))

        return obj
    }

    /**
     * Any exception thrown while closing the dialog or showing the toast is swallowed.
     */
    override fun onFiled(message: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(message)
        } catch (e: Exception) {

        }
    }

    /**
     * The records are re-queried on every resume. mActivity!! throws if the activity reference is
     * null. The dialog opens only if not already visible. Offline, a toast replaces the request.
     */
    override fun onResume() {
        super.onResume()
        EventBusUtils.post(8, mActivity!!.javaClass.simpleName)
        if (isNetConnectUtil.getConnectedType(context)) {
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在查询记录，请稍后", false)
            }
            gx_YaJin_TiaoMu_fPre.findMemberDepsoitRefund(this)
        } else {
            showToast("网络异常，请稍后重试")
        }

    }

    /**
     * The companion's presenter is returned, so every instance of this fragment uses the same
     * presenter.
     */
    override fun createPresenter(): Gx_YaJin_TiaoMu_fPre = gx_YaJin_TiaoMu_fPre

    companion object {
        var insctence = Gx_YaJin_TiaoMu_Fragment()
        var gx_YaJin_TiaoMu_fPre = Gx_YaJin_TiaoMu_fPre()
    }

    /**
     * This must be assigned in initMyView before either findMemberDepsoitRefund(t) call path
     * touches it.
     */
    private lateinit var gx_TuiYaJin_JiLu_Adapter: Gx_TuiYaJin_JiLu_Adapter

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        gx_yajin_tiaomu_rlv.layoutManager = LinearLayoutManager(context)
        gx_TuiYaJin_JiLu_Adapter = Gx_TuiYaJin_JiLu_Adapter(context)
        gx_yajin_tiaomu_rlv.adapter = gx_TuiYaJin_JiLu_Adapter
    }

    override fun onClick(v: View?) {

    }

    override fun initData() {

    }


    /**
     * This layout supplies gx_yajin_tiaomu_rlv, which initMyView configures.
     */
    override fun initView(): Int = R.layout.fragment_gx__ya_jin__tiao_mu
}
