/*
 * Lets the user pick a destination and hands a walking route to the Baidu Map app. As soon as the
 * view is set up, it starts SearchActivity for a result with request code 101. onActivityResult
 * then builds a route from the location held in BaseApplication.bdLocation to the returned
 * coordinates and opens it.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.baidu.mapapi.utils.route.BaiduMapRoutePlan
import com.baidu.mapapi.utils.route.RouteParaOption
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.SearchActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.pathplfragmentCon
import com.example.administrator.gongxiang1.fragment.presenter.pathplfragmentPre
import com.example.administrator.gongxiang1.utils.universalutils.baidumaputils.BaiduMapUtils

class PathPlanningFragment : BaseFragment<pathplfragmentCon.IView, pathplfragmentPre>() {
    /**
     * Also kept in a field by createPresenter; reading it before that call throws.
     */
    private lateinit var pathplfragmentPre: pathplfragmentPre
    override fun createPresenter(): pathplfragmentPre {
        pathplfragmentPre = pathplfragmentPre()
        return pathplfragmentPre
    }

    companion object {
        var insctence: PathPlanningFragment = PathPlanningFragment()
    }

    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_path_planning
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        val bundle = Bundle()
        bundle.putInt("SearchActivityTag", 1001)
        // Request code 101 must match the branch in onActivityResult.
        openActivity(SearchActivity::class.java, false, 101, bundle)
    }

    override fun onClick(v: View) {
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        // Results are handled only when fTag equals this class's simple name.
        if (fTag == this.javaClass.simpleName) {
            when (requestCode) {
                101 -> {
                    // Missing latitude or longitude extras default to 0.0.
                    val endLtLg = BaiduMapUtils.getLatng(data.getDoubleExtra("latitude", 0.0), data.getDoubleExtra("longitude", 0.0))
                    // bdLocation!! throws if no location is stored; the returned city string
                    // becomes the end name.
                    var poi = RouteParaOption().startPoint(BaiduMapUtils.getLatng(BaseApplication.bdLocation!!)).startName(BaseApplication.bdLocation!!.addrStr)
                            .endPoint(endLtLg)
                            .endName(data.getStringExtra("city"))
                    try {
                        BaiduMapRoutePlan.openBaiduMapWalkingRoute(poi, context)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }
}
