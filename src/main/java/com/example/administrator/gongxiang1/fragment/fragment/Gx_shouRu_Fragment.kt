/*
 * Drives an income screen for the logged-in member. Each resume sends a maintenance-income request
 * through the presenter held in the companion object, with source 1 and a first page of 100
 * entries. A 200 reply fills the settled total, the unsettled amount, the card number and the
 * income list. Codes 2000 and 2001 wipe the stored preferences and open LogInActivity. The loading
 * dialog opened in onResume is closed by whichever callback, success or failure, runs first.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_ShouRu_fCon
import com.example.administrator.gongxiang1.fragment.fragment_adapter.Gx_ShouRu_Adapter
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.presenter.Gx_shouRu_fPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

class Gx_shouRu_Fragment : BaseFragment<Gx_ShouRu_fCon.IView, Gx_shouRu_fPre>(), Gx_ShouRu_fCon.IView {
    /**
     * Closes the dialog without checking whether it is showing; any exception from closing or
     * toasting is ignored.
     */
    override fun onFaild(errorString: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(errorString)
        } catch (e: Exception) {
        }
    }

    /**
     * The reply message is toasted for every code, including after the switch to the login screen.
     */
    override fun findMaintainIncome(t: HttpInEnty<GongXiangBaseEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        when (t.code) {
            200 -> {
                var gx_shouRu_leiji_shouru_tv = view!!.findViewById<TextView>(R.id.gx_shouru_leiji_shouru_tv)
                gx_shouRu_leiji_shouru_tv.text = t.data?.settlement
                var gx_shouRu_weijiesuan_tv = view!!.findViewById<TextView>(R.id.gx_shouru_weijiesuan_tv)
                // With null data, Kotlin string concatenation appends the text "null" to these
                // labels.
                gx_shouRu_weijiesuan_tv.text =  "未结算(元)："+ t.data?.noSettlement
                var gx_shouru_kahao_tv = view!!.findViewById<Button>(R.id.gx_shouru_kahao_tv)
                gx_shouru_kahao_tv.text =  "当前卡号："+t.data?.iDcard
                // A 200 response without a list (no income yet) empties it.
                gx_ShouRu_Adapter.setData(t.data?.memberMaintainIncomeList ?: emptyList())
                gx_ShouRu_Adapter.notifyDataSetChanged()
            }
            2000, 2001 -> {
                // clear the saved login data and go back to the login screen
                SharedPreferenceUtil.deletAll(BaseApplication.context)
                openActivity(LogInActivity::class.java, true, null)
            }
        }
        showToast(t.msg)
    }

    /**
     * Sends the stored member id with source 1, page 0 and size 100, so at most 100 income entries
     * come back.
     */
    override fun findMaintainIncome(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        jsonObject.put("source", 1)
        jsonObject.put("page", 0)
        jsonObject.put("size", 100)
        return jsonObject
    }

    /**
     * Posts event 5012 with the host activity's simple name. When offline it only toasts and sends
     * no request, so the screen keeps its previous contents.
     */
    override fun onResume() {
        super.onResume()
        EventBusUtils.post(5012, mActivity.javaClass.simpleName)
        val netWorkState = isNetConnectUtil.getConnectedType(context)
        if (!netWorkState) {
            showToast("网络异常，请稍后重试")
        } else {
            if (!InitLoginingDlg.isShowing) InitLoginingDlg.showLoginingDlg("正在加载数据，请稍后", false)
            gx_shouRu_fPre.findMaintainIncome(this)
        }
    }

    /**
     * Assigned in initMyView; findMaintainIncome writes into it on 200, so the view must be set up
     * first.
     */
    private lateinit var gx_ShouRu_Adapter: Gx_ShouRu_Adapter

    /**
     * One fragment instance and one presenter are shared by every instance; createPresenter hands
     * back this presenter.
     */
    companion object {
        var insctence: Gx_shouRu_Fragment = Gx_shouRu_Fragment()
        var gx_shouRu_fPre: Gx_shouRu_fPre = Gx_shouRu_fPre()
    }

    override fun createPresenter(): Gx_shouRu_fPre {
        return gx_shouRu_fPre
    }

    override fun initData() {
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        val gx_shouru_rlv = this.view!!.findViewById<RecyclerView>(R.id.gx_shouru_rlv)
        gx_shouru_rlv.layoutManager = LinearLayoutManager(context)
        // context!! requires the fragment to be attached when the view is built.
        gx_ShouRu_Adapter = Gx_ShouRu_Adapter(context!!)
        this.view!!.findViewById<RecyclerView>(R.id.gx_shouru_rlv).adapter = gx_ShouRu_Adapter
    }

    override fun initView(): Int {
        return R.layout.fragment_gx_shou_ru_
    }

    /**
     * Nothing here registers a listener, so this handler has no work to do.
     */
    override fun onClick(v: View?) {
    }

}
