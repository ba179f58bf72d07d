package com.example.administrator.gongxiang1.activity.activity

import android.os.Bundle
import android.view.View
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.contract.SheZhiInCon
import com.example.administrator.gongxiang1.activity.presenter.SheZhilPre
import com.example.administrator.gongxiang1.base.BaseActivity
import com.example.administrator.gongxiang1.fragment.fragment.OrderForGoodsFragment
import com.example.administrator.gongxiang1.fragment.fragment.SheZhiAnQuanFragment
import com.example.administrator.gongxiang1.fragment.fragment.YoHuZhiNanFragment

/**
 * 设置子页面：SheZhiFragment 以自身标签为键传入类型，0 安全，3 意见反馈（订单分类 3），2/4/5/6 指南、条款、关于、用户协议
 */
class SheZhiActivity : BaseActivity<SheZhiInCon.IView, SheZhilPre>() {
    companion object {
        var sheZhilPre = SheZhilPre()
    }

    override fun createPresenter(): SheZhilPre = sheZhilPre

    override fun getView(): Int = R.layout.activity_she_zhi

    override fun initView(savedInstanceState: Bundle?) {
        val type = intent.getIntExtra("SheZhiFragment", 0)
        if (type == 0) {
            uploadFragmentView(R.id.shezhi_fragment, SheZhiAnQuanFragment.insctence, false)
        } else if (type == 3) {
            OrderForGoodsFragment.insctence.arguments = Bundle().apply { putInt("orderForGoodsFragmentTag", 3) }
            uploadFragmentView(R.id.shezhi_fragment, OrderForGoodsFragment.insctence, false)
        } else {
            YoHuZhiNanFragment.insctence.arguments = Bundle().apply {
                putInt("YoHuZhiNanFragmentTag", type)
            }
            uploadFragmentView(R.id.shezhi_fragment, YoHuZhiNanFragment.insctence, false)
        }
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
    }
}
