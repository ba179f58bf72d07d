package com.example.administrator.gongxiang1.activity.activity

import android.os.Bundle
import android.view.View
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.contract.PersonalInCon
import com.example.administrator.gongxiang1.activity.presenter.PersonalInPre
import com.example.administrator.gongxiang1.base.BaseActivity
import com.example.administrator.gongxiang1.fragment.fragment.PersonalCFragment

/**
 * 个人中心：在 person_fragment 中显示 PersonalCFragment 及其子页面
 */
class PersonalActivity : BaseActivity<PersonalInCon.IView, PersonalInPre>() {
    companion object {
        var personalInPre = PersonalInPre()
    }

    override fun createPresenter(): PersonalInPre = personalInPre

    override fun getView(): Int = R.layout.activity_personal

    override fun initView(savedInstanceState: Bundle?) {
        uploadFragmentView(R.id.person_fragment, PersonalCFragment.insctence, false)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
    }
}
