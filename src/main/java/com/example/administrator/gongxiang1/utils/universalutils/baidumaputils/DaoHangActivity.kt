/*
 * Reads DaoHangUtils.startNode and endNode once in initView, so a route handed over later is not
 * shown until the screen is recreated; the presenter is BasefPre and initData does nothing.
 */
package com.example.administrator.gongxiang1.utils.universalutils.baidumaputils

import android.os.Bundle
import android.view.View
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseActivity
import com.example.administrator.gongxiang1.fragment.contract.BasefCon
import com.example.administrator.gongxiang1.fragment.presenter.BasefPre
import kotlinx.android.synthetic.main.activity_dao_hang.*

/**
 * 导航页：shows the two ends of the route last handed to the map app.
 */
class DaoHangActivity : BaseActivity<BasefCon.IView, BasefPre>() {
    override fun createPresenter(): BasefPre {
        return BasefPre()
    }

    override fun getView(): Int {
        return R.layout.activity_dao_hang
    }

    override fun initView(savedInstanceState: Bundle?) {
        daohang_finsh_iv.setOnClickListener(this)
        daohang_start_tv.text = "起点：${nodeText(DaoHangUtils.startNode, "我的位置")}"
        daohang_end_tv.text = "终点：${nodeText(DaoHangUtils.endNode, "车辆位置")}"
    }

    private fun nodeText(node: RoutePlanEnt?, name: String): String {
        // No recorded node gives an empty line after the prefix. An empty name falls back to the
        // label, so a start named "" at 30.5, 114.3 shows 我的位置（30.5,114.3）.
        if (node == null) return ""
        return "${if (node.name.isEmpty()) name else node.name}（${node.latitude},${node.longitude}）"
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        if (v == daohang_finsh_iv) onBackPressed()
    }
}
