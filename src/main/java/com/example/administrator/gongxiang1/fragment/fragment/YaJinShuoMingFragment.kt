/*
 * Shows the fixed layout fragment_ya_jin_mingxi with no view logic of its own. Its only action is
 * posting event 3 with the activity's simple class name on every resume. createPresenter returns
 * the companion's shared presenter, while initData, initMyView and onClick do nothing.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.view.View

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.YaJinMingXifragmentCon
import com.example.administrator.gongxiang1.fragment.presenter.YaJinMingXifragmentPre
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils

class YaJinShuoMingFragment : BaseFragment<YaJinMingXifragmentCon.IView, YaJinMingXifragmentPre>() {

    companion object {
        var insctence: YaJinShuoMingFragment = YaJinShuoMingFragment()
        var YaJinMingXifragmentPre: YaJinMingXifragmentPre = YaJinMingXifragmentPre()
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // mActivity!! throws if the activity reference is null when the fragment resumes.
        EventBusUtils.post(3, mActivity!!::class.java.simpleName)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
    }

    override fun createPresenter(): YaJinMingXifragmentPre {
        return YaJinMingXifragmentPre
    }

    override fun initView(): Int {
        return R.layout.fragment_ya_jin_mingxi
    }

    override fun onClick(v: View?) {

    }
}
