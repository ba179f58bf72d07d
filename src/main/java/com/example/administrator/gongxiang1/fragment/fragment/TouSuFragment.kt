/*
 * Lists the member's complaints, shows one in a dialog when tapped, and opens ComplainActivity
 * from the button. Two presenters are involved. touSufragmentPre, the one returned to the base
 * class, reloads the list on every resume. touSuJMfragmentPre is called directly with this
 * fragment to load details for the complainInfoId stored on tap. Each presenter pulls its request
 * from a no-argument override and hands the reply to the matching overload, with a loading dialog
 * shown while it runs.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.ComplainActivity
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.TouSuJMfragmentCon
import com.example.administrator.gongxiang1.fragment.contract.TouSufragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindcomplainInfoDetailEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.findcomplainInfoListEnt
import com.example.administrator.gongxiang1.fragment.myview.TouSuItemClickListener
import com.example.administrator.gongxiang1.fragment.myview.TouSuWcRlvAdapter
import com.example.administrator.gongxiang1.fragment.presenter.TouSuJMfragmentPre
import com.example.administrator.gongxiang1.fragment.presenter.TouSufragmentPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.Config
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_tou_su.*
import org.json.JSONObject

/**
 * 我的投诉：列表（/findcomplainInfoList），"查看详情"弹出详情（/findcomplainInfoDetails），"我要投诉"打开 ComplainActivity
 */
class TouSuFragment : BaseFragment<TouSufragmentCon.IView, TouSufragmentPre>(), TouSufragmentCon.IView,
        TouSuJMfragmentCon.IView, TouSuItemClickListener {

    companion object {
        var insctence = TouSuFragment()
        var touSufragmentPre = TouSufragmentPre()
        /**
         * Second presenter, for the detail query. createPresenter does not return it; it is only
         * invoked from onItemeClick.
         */
        var touSuJMfragmentPre = TouSuJMfragmentPre()
    }

    /**
     * Created in initMyView with no data and filled by the list reply.
     */
    private var touSuWcRlvAdapter: TouSuWcRlvAdapter? = null
    /**
     * Set on tap before the detail request, which reads it in findcomplainInfoDetails().
     */
    private var complainInfoId: Long? = null

    override fun createPresenter(): TouSufragmentPre {
        return touSufragmentPre
    }

    override fun initView(): Int {
        return R.layout.fragment_tou_su
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        tousu_f_rlv.layoutManager = LinearLayoutManager(context)
        touSuWcRlvAdapter = TouSuWcRlvAdapter(context, null)
        tousu_f_rlv.adapter = touSuWcRlvAdapter
        touSuWcRlvAdapter?.setOnItemClickListener(this)
        tousu_f_btn.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // 每次回到本页都重新查询，提交投诉回来即可看到新的一条
        if (!isNetConnectUtil.getConnectedType(context)) {
            showToast("网络异常,请稍后重试")
            return
        }
        // Opens the dialog only if none is visible, so overlapping requests share one dialog.
        if (!InitLoginingDlg.isShowing()) InitLoginingDlg.showLoginingDlg("正在查询投诉，请稍后", false)
        touSufragmentPre.findcomplainInfoList(this)
    }

    override fun onClick(v: View?) {
        if (!isFastClick()) return
        if (v == tousu_f_btn) openActivity(ComplainActivity::class.java, false, null)
    }

    override fun findcomplainInfoList(): JSONObject {
        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        return json
    }

    /**
     * The errorMsg argument is not shown; the user always sees the fixed network message. Any
     * exception thrown here is swallowed.
     */
    override fun onFaild(errorMsg: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast("网络异常，请稍后重试")
        } catch (e: Exception) {
        }
    }

    override fun findcomplainInfoList(t: HttpInEnty<findcomplainInfoListEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            val list = t.data?.complainInfoList
            if (list == null || list.isEmpty()) {
                showToast("暂无投诉记录")
                return
            }
            // No return follows, so a successful load also reaches the final toast with the server
            // message.
            touSuWcRlvAdapter?.setData(list)
            touSuWcRlvAdapter?.notifyDataSetChanged()
        } else if (t.code == 2001 || t.code == 2000) {
            // Codes 2000 and 2001 wipe stored preferences and open LogInActivity.
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java, true, null)
            return
        }
        showToast(t.msg)
    }

    override fun onItemeClick(viewHolder: TouSuWcRlvAdapter.ViewHoder, position: Int) {
        if (!isFastClick()) return
        // The text view's tag must hold a ComplainInfoList; otherwise the cast throws. Its id is
        // sent as given, even if null.
        complainInfoId = (viewHolder.otype__adapter_wancheng_tv.tag as findcomplainInfoListEnt.ComplainInfoList).id
        if (!InitLoginingDlg.isShowing()) InitLoginingDlg.showLoginingDlg("正在查询投诉详情，请稍后", false)
        touSuJMfragmentPre.findcomplainInfoDetails(this)
    }

    override fun findcomplainInfoDetails(): JSONObject {
        val json = JSONObject()
        json.put("complainInfoId", complainInfoId)
        return json
    }

    override fun findcomplainInfoDetails(t: HttpInEnty<FindcomplainInfoDetailEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        val detail = t.data
        // Needs both a 200 code and detail data; otherwise only the message is shown.
        if (t.code != 200 || detail == null) {
            showToast(t.msg)
            return
        }
        val order = detail.memberOrder
        // Null order fields print as "null". The image line counts icons and shows 0 when the list
        // is null.
        AlertDialog.Builder(mActivity)
                .setTitle("投诉详情")
                .setMessage("订单编号：" + order?.orderNum + "\n" +
                        Config.leiXing(order?.transportWay) + "-" + Config.leiXing(order?.motorcycleType) + "\n" +
                        "投诉时间：" + detail.createDate + "\n" +
                        "投诉内容：" + detail.content + "\n" +
                        "图片：" + (detail.icons?.size ?: 0) + "张")
                .setPositiveButton("确定", null)
                .show()
    }
}
