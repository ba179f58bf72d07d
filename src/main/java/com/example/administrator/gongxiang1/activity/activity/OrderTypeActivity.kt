package com.example.administrator.gongxiang1.activity.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.contract.OrderTypeInCon
import com.example.administrator.gongxiang1.activity.presenter.OrderTypePre
import com.example.administrator.gongxiang1.base.BaseActivity
import com.example.administrator.gongxiang1.fragment.fragment.OderTypeFragment

/**
 * 我的订单：orderType（共享汽车 / 的盟电单）作为 serviceName，页面是 OderTypeFragment
 */
class OrderTypeActivity : BaseActivity<OrderTypeInCon.IView, OrderTypePre>() {
    companion object {
        var serviceName: String = ""
    }

    override fun createPresenter(): OrderTypePre = OrderTypePre()

    override fun getView(): Int = R.layout.activity_order_type

    override fun initView(savedInstanceState: Bundle?) {
        serviceName = intent.getStringExtra("orderType") ?: ""
        findViewById<TextView>(R.id.order_type_title_tv).text = serviceName
        findViewById<ImageView>(R.id.order_type_arrow_left).setOnClickListener(this)
        uploadFragmentView(R.id.order_type_fragment, OderTypeFragment.insctence, false)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        if (!isFastClick()) return
        if (v?.id == R.id.order_type_arrow_left) onBackPressed()
    }
}
