/*
 * Shows the deposit records for one depositId in a RecyclerView. initMyView reads the id from the
 * arguments and attaches the adapter. Each onResume posts event 2 with the activity's class name.
 * If the network is connected, it then shows a loading dialog and asks the shared presenter to
 * query. The presenter gets this fragment as its view: findMemberDepositRecord() supplies the
 * request body, and findMemberDepositRecord(t) takes the reply and fills the adapter. The adapter
 * is lateinit, so initMyView must run before any reply arrives.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.YaJinMXfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.DepositEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.YAjinMXFrRlVAdapter
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.fragment.presenter.YaJinMXfragmentPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils

import org.json.JSONObject

class YAjinMXFragment : BaseFragment<YaJinMXfragmentCon.IView, YaJinMXfragmentPre>(),
        RlvItemClickListener1<YAjinMXFrRlVAdapter.ViewHodler>, YaJinMXfragmentCon.IView {

    companion object {
        var insctence: YAjinMXFragment = YAjinMXFragment()
        var YaJinMXfragmentPre: YaJinMXfragmentPre = YaJinMXfragmentPre()
    }

    private lateinit var yAjinMXFrRlVAdapter: YAjinMXFrRlVAdapter
    /**
     * This starts at -1, but initMyView overwrites it. It becomes null when there is no arguments
     * bundle, and 0 when the bundle lacks the key, because Bundle.getLong defaults to 0.
     */
    private var depositId: Long? = -1

    override fun findMemberDepositRecord(t: HttpInEnty<List<DepositEnt>>) {
        // The dialog is closed first, whatever the code. A 200 with an empty list toasts and
        // returns before t.msg is shown. A non-empty list is loaded and then t.msg is also shown.
        // Any other code only shows t.msg. A null data on 200 throws at the !! operator.
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            t.data!!.apply {
                if (this.isEmpty()) {
                    showToast("暂无押金明细")
                    return
                } else {
                    yAjinMXFrRlVAdapter.apply {
                        setData(t.data!!)
                        notifyDataSetChanged()
                    }
                }
            }
        }
        showToast(t.msg)
    }

    /**
     * With org.json, putting a null value removes the key, so a null depositId sends an empty
     * object.
     */
    override fun findMemberDepositRecord(): JSONObject {
        val json = JSONObject()
        json.put("depositId", depositId)
        return json
    }

    override fun onResume() {
        super.onResume()
        // mActivity!! throws if the activity reference is null. Without a connection the method
        // toasts and returns, so no query runs and the list keeps its earlier content.
        EventBusUtils.post(2, mActivity!!.javaClass.simpleName.toString())
        if (isNetConnectUtil.getConnectedType(context)) {
            // The isShowing check keeps repeated resumes from stacking a second dialog.
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在查询押金明细，请稍后", false)
            }
        } else {
            showToast("网络异常，请稍后重试")
            return
        }

        // This runs on every resume, so coming back to this screen fetches the records again.
        YaJinMXfragmentPre.findMemberDepositRecord(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun createPresenter(): YaJinMXfragmentPre {
        return YaJinMXfragmentPre
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        depositId = arguments?.getLong("depositId")
        requireView().findViewById<RecyclerView>(R.id.yajin_mx_rlv).apply {
            layoutManager = LinearLayoutManager(this@YAjinMXFragment.context)
        }
        yAjinMXFrRlVAdapter = YAjinMXFrRlVAdapter(context)
        requireView().findViewById<RecyclerView>(R.id.yajin_mx_rlv).apply {
            adapter = yAjinMXFrRlVAdapter
        }
        // Item clicks come back to onItemeClick, which ignores the holder, position and tag.
        yAjinMXFrRlVAdapter.setOnItemClickListener(this)
    }

    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_yajin_mx
    }

    override fun onClick(v: View?) {

    }

    override fun onItemeClick(viewHolder: YAjinMXFrRlVAdapter.ViewHodler, position: Int, tag: Int) {

    }
}
