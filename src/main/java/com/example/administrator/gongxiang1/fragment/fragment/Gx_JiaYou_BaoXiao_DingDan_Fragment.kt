/*
 * Lists the logged-in member's refuel reimbursement records and opens one in
 * Gx_BaoXiao_Xq_Fragment. Every onResume posts event 5022 with the host activity's class name,
 * checks the network, shows a loading dialog and asks the presenter for the list. The presenter
 * pulls the request from findCarRefuelRecordList() and answers through its overload, or through
 * onFiled on failure. Each row's layout carries its record in its tag, and the click handler reads
 * it back to pass the record id on.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_JiaYou_BaoXiao_DingDan_fCon
import com.example.administrator.gongxiang1.fragment.fragment_adapter.Gx_JiaYou_BaoXiao_DingDan_Adapter
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.fragment.presenter.Gx_JiaYou_BaoXiao_DingDan_fPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_gx__jia_you__bao_xiao__ding_dan_.*
import org.json.JSONObject

/**
 * 报销订单列表，点一行进 Gx_BaoXiao_Xq_Fragment
 */
class Gx_JiaYou_BaoXiao_DingDan_Fragment : BaseFragment<Gx_JiaYou_BaoXiao_DingDan_fCon.IView, Gx_JiaYou_BaoXiao_DingDan_fPre>(),
        Gx_JiaYou_BaoXiao_DingDan_fCon.IView, RlvItemClickListener1<Gx_JiaYou_BaoXiao_DingDan_Adapter.ViewHodler> {

    companion object {
        /**
         * Shared single instance and shared presenter; createPresenter hands the shared presenter
         * to the base class.
         */
        var insctence = Gx_JiaYou_BaoXiao_DingDan_Fragment()
        var gx_JiaYou_BaoXiao_DingDan_fPre = Gx_JiaYou_BaoXiao_DingDan_fPre()
    }

    /**
     * Created in initMyView; touching it before the view is built throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: Gx_JiaYou_BaoXiao_DingDan_Adapter

    override fun createPresenter(): Gx_JiaYou_BaoXiao_DingDan_fPre {
        return gx_JiaYou_BaoXiao_DingDan_fPre
    }

    override fun initView(): Int {
        return R.layout.fragment_gx__jia_you__bao_xiao__ding_dan_
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        gx_jiayou_baoxiao_dingdan_rlv.layoutManager = LinearLayoutManager(context)
        adapter = Gx_JiaYou_BaoXiao_DingDan_Adapter()
        gx_jiayou_baoxiao_dingdan_rlv.adapter = adapter
        adapter.setOnItemClickListener(this)
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        EventBusUtils.post(5022, mActivity.javaClass.simpleName)
        // Without a connection the method returns before the dialog or the request, so the list
        // keeps whatever it already showed.
        if (!isNetConnectUtil.getConnectedType(context)) {
            showToast("网络异常,请稍后重试")
            return
        }
        if (!InitLoginingDlg.isShowing()) InitLoginingDlg.showLoginingDlg("正在查询订单，请稍后", false)
        gx_JiaYou_BaoXiao_DingDan_fPre.findCarRefuelRecordList(this)
    }

    override fun findCarRefuelRecordList(): JSONObject {
        val json = JSONObject()
        // The member id comes from the stored preference "id", and source is sent as the string
        // "1".
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        json.put("source", "1")
        return json
    }

    override fun findCarRefuelRecordList(t: HttpInEnty<ShareCarPriceRuleEnt>) {
        // Closed first, so every reply path ends the spinner, including the login redirect.
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            val list = t.data?.carRefuelRecordList
            if (list == null || list.isEmpty()) {
                showToast("暂无报销订单")
                return
            }
            // On success with rows there is no return, so control also reaches the closing toast
            // and shows the server message.
            adapter.setData(list)
            adapter.notifyDataSetChanged()
        } else if (t.code == 2001 || t.code == 2000) {
            // Codes 2000 and 2001 wipe all stored preferences and open LogInActivity instead of
            // showing the message.
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java, true, null)
            return
        }
        showToast(t.msg)
    }

    override fun onFiled(message: String) {
        // Any exception thrown while closing the dialog or showing the toast is swallowed.
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(message)
        } catch (e: Exception) {
        }
    }

    override fun onItemeClick(viewHolder: Gx_JiaYou_BaoXiao_DingDan_Adapter.ViewHodler, position: Int, tag: Int) {
        if (!isFastClick()) return
        // The tag must hold a CarRefuelRecord with a non-null id; otherwise the cast or the !!
        // below throws.
        val record = viewHolder.gx_jiayou_dingdan_ll.tag as ShareCarPriceRuleEnt.CarRefuelRecord
        val insctence = Gx_BaoXiao_Xq_Fragment.insctence
        // Arguments are replaced on the shared detail instance before it is placed into
        // gongxiang_a_fragment.
        insctence.arguments = Bundle().apply {
            putLong("carRefuelRecordId", record.id!!)
        }
        uploadFragmentView(R.id.gongxiang_a_fragment, insctence, true)
    }

    override fun onClick(v: View?) {
    }
}
