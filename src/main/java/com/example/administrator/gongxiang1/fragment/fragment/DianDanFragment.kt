/*
 * Shows the car-rental status for the member's current city. When data is set up, the presenter is
 * asked for the rental and area list. It reads the request body from `findCarRentalAndAreaList()`:
 * the stored member id plus `BaseApplication.city`. The response only sets the message text; its
 * data is not displayed.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.DianDanfCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.gongxiang1.fragment.presenter.DianDanfPre
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject

/**
 * 租车：查询所在城市的租车服务
 */
class DianDanFragment : BaseFragment<DianDanfCon.IView, DianDanfPre>(), DianDanfCon.IView {
    companion object {
        var insctence = DianDanFragment()
        var dianDanfPre = DianDanfPre()
    }

    override fun initView(): Int = R.layout.fragment_dian_dan

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
    }

    override fun initData() {
        // The request starts from `initData`, so it runs once per setup of the fragment, not on
        // every resume.
        dianDanfPre.findCarRentalAndAreaList(this)
    }

    override fun createPresenter(): DianDanfPre = dianDanfPre

    override fun onClick(v: View?) {
    }

    override fun findCarRentalAndAreaList(): JSONObject = JSONObject().apply {
        put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        put("areaName", BaseApplication.city)
    }

    override fun findCarRentalAndAreaList(enty: HttpInEnty<ZuCheBaseEnt>) {
        // If the response arrives after the view is gone, `view` is null and nothing is set.
        view?.findViewById<TextView>(R.id.diandan_msg_tv)?.text = enty.msg
    }
}
