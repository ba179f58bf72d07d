package com.example.administrator.gongxiang1.activity.activity

import android.os.Bundle
import android.view.View
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseActivity
import com.example.administrator.gongxiang1.fragment.contract.BasefCon
import com.example.administrator.gongxiang1.fragment.fragment.LogInFragment
import com.example.administrator.gongxiang1.fragment.presenter.BasefPre

/**
 * 登录页：在 login_fragment 中依次显示登录流程的各个 Fragment
 */
class LogInActivity : BaseActivity<BasefCon.IView, BasefPre>() {
    override fun createPresenter(): BasefPre = BasefPre()

    override fun getView(): Int = R.layout.activity_log_in

    override fun initView(savedInstanceState: Bundle?) {
        uploadFragmentView(R.id.login_fragment, LogInFragment.insctence, false)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
    }
}
