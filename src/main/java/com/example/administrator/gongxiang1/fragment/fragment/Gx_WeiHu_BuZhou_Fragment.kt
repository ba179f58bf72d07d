/*
 * Shows a list of car maintenance steps in a RecyclerView. On each resume it posts an event
 * carrying the host activity's class name and asks the presenter to load the steps; the presenter
 * reports back through findcarMaintenanceStepsList, which fills the adapter. The adapter is
 * created in initMyView, so it has to exist before any response arrives. The presenter lives in
 * the companion object, so every instance of this fragment shares it.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_WeiHu_BuZhou_fCon
import com.example.administrator.gongxiang1.fragment.fragment_adapter.Gx_WeiHu_BuZhou_Adapter
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.presenter.Gx_WeiHu_BuZhou_fPre
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_gx__wei_hu__bu_zhou_.*

class Gx_WeiHu_BuZhou_Fragment : BaseFragment<Gx_WeiHu_BuZhou_fCon.IView, Gx_WeiHu_BuZhou_fPre>(), Gx_WeiHu_BuZhou_fCon.IView {

    companion object {
        /**
         * Created once, the first time the companion object is accessed.
         */
        var insctence = Gx_WeiHu_BuZhou_Fragment()
        var gx_WeiHu_BuZhou_fPre = Gx_WeiHu_BuZhou_fPre()
    }

    // Assigned in initMyView; reading it earlier throws UninitializedPropertyAccessException.
    private lateinit var gx_WeiHu_BuZhou_Adapter: Gx_WeiHu_BuZhou_Adapter

    override fun initView() = R.layout.fragment_gx__wei_hu__bu_zhou_

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // The event is posted before the request, on every resume.
        EventBusUtils.post(5016, mActivity::class.java.simpleName)
        //申请 车辆维护步骤 √
        gx_WeiHu_BuZhou_fPre.findcarMaintenanceStepsList(this)
    }

    override fun createPresenter() = gx_WeiHu_BuZhou_fPre

    // A 200 response with a non-empty list replaces the adapter data. A null or empty list returns
    // early without a toast. Codes 2000 and 2001 clear all stored preferences and open the login
    // screen. Any other code only shows t.msg.
    override fun findcarMaintenanceStepsList(t: HttpInEnty<GongXiangBaseEnt>) {
        if (t.code == 200) {
            // isNullOrEmpty is also true when data is null, because the safe call then yields
            // null, so the !! below is reached only with a non-null list.
            if (t.data?.carMaintenanceStepsList.isNullOrEmpty()) {
                //没有车辆维护步骤列表
                return
            }
            gx_WeiHu_BuZhou_Adapter?.setData(t.data!!.carMaintenanceStepsList
                ?: throw NullPointerException())
            gx_WeiHu_BuZhou_Adapter?.notifyDataSetChanged()
        } else if (t.code == 2001 || t.code == 2000) {
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java, true, null)
        }
        // Reached for success, for 2000 or 2001, and for any other code.
        showToast(t.msg)
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        gx_weihu_buzhou_bt.setOnClickListener(this)
        //本界面recycleview 展示  车辆维护步骤列表
        gx_weihu_buzhou_rlv.layoutManager = LinearLayoutManager(context)
        // context!! throws if the fragment is not attached.
        gx_WeiHu_BuZhou_Adapter = Gx_WeiHu_BuZhou_Adapter(context!!)
        gx_weihu_buzhou_rlv.adapter = gx_WeiHu_BuZhou_Adapter
    }

    override fun onClick(v: View?) {
        // A click is dropped whenever isFastClick returns false.
        if (!isFastClick()) {
            return
        }
        when (v) {
            //返回上级界面
            gx_weihu_buzhou_bt -> mActivity.onBackPressed()
        }
    }
}
