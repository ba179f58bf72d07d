/*
 * Shows the records for one order in a RecyclerView. initMyView reads orderId and orderNum from
 * the arguments and builds the adapter. Each onResume then shows a loading dialog and asks the
 * shared presenter to fetch. The presenter takes its request body from findViolationList() and
 * reports back through findViolationList(t) on a response or onFaild on an error. Both callbacks
 * close the dialog that onResume opened.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.adapter.Gx_WeiZhang_Adapter
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_WeiZhang_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.WeiZHangEnt
import com.example.administrator.gongxiang1.fragment.presenter.Gx_WeiZhang_fPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import kotlinx.android.synthetic.main.fragment_gx__wei_zhang.*

import org.json.JSONObject

class Gx_WeiZhangFragment : BaseFragment<Gx_WeiZhang_fCon.IView, Gx_WeiZhang_fPre>(), Gx_WeiZhang_fCon.IView {
    /**
     * A 200 response with null or empty data shows a toast and returns without touching the
     * adapter. A 200 response with data replaces the list and then also falls through to toast
     * t.msg. Any other code only shows t.msg.
     */
    override fun findViolationList(t: HttpInEnty<List<WeiZHangEnt>>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            if (t.data.isNullOrEmpty()) {
                showToast("该订单没有违章记录")
                return
            }
            gx_WeiZhang_Adapter?.setData(t.data)
            gx_WeiZhang_Adapter?.notifyDataSetChanged()
        }
        showToast(t.msg)
    }

    /**
     * orderId is -1 before initMyView runs. It is null when the fragment has no arguments.
     */
    override fun findViolationList(): JSONObject {
        val obj = JSONObject()
        obj.put("orderId", orderId)
        return obj
    }

    /**
     * Any exception thrown while closing the dialog or showing the toast is caught and ignored.
     */
    override fun onFaild(errMsg: String) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(errMsg)
        } catch (e: Exception) {

        }
    }

    /**
     * The query runs on every resume, not only on first display. The dialog is shown only if none
     * is already showing. Offline, only a toast appears and no request or dialog starts.
     */
    override fun onResume() {
        super.onResume()
        EventBusUtils.post(5028, mActivity.javaClass.simpleName)
        if (isNetConnectUtil.getConnectedType(mActivity)) {
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在查询违章信息,请稍后", false)
            }
            gx_WeiZhang_fPre.findViolationList(this)
        } else {
            showToast("网络暂时不可用，请稍后重试")
        }
    }

    /**
     * This returns the companion's presenter, so every instance of this fragment shares one
     * presenter object.
     */
    override fun createPresenter(): Gx_WeiZhang_fPre = gx_WeiZhang_fPre

    companion object {
        var instance: Gx_WeiZhangFragment = Gx_WeiZhangFragment()
        var gx_WeiZhang_fPre = Gx_WeiZhang_fPre()
    }

    /**
     * This is null until initMyView runs. The ?. calls in the callback skip the update if the
     * adapter is still null.
     */
    private var gx_WeiZhang_Adapter: Gx_WeiZhang_Adapter? = null
    private var orderId: Long? = -1
    private var orderNum: String? = ""

    @SuppressLint("CutPasteId")
    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        // Bundle.getLong returns 0 when the key is absent, so a bundle without "orderId" gives 0
        // rather than -1.
        orderId = arguments?.getLong("orderId")
        orderNum = arguments?.getString("orderNum")
        gx_weizhang_rlv.layoutManager = LinearLayoutManager(context)
        // A missing orderNum is passed to the adapter as an empty string.
        gx_WeiZhang_Adapter = Gx_WeiZhang_Adapter(mActivity, orderNum ?: "")
        gx_weizhang_rlv.adapter = gx_WeiZhang_Adapter
    }

    override fun onClick(v: View?) {
    }

    override fun initData() {
    }


    override fun initView(): Int = R.layout.fragment_gx__wei_zhang
}
