/*
 * Shows one submit button. A click that isFastClick() lets through shows the shared
 * ShiMXQingFragment instance in the shezhi_fragment container with the flag true. The fragment and
 * its presenter each live as single instances in the companion object.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.RenZhengfragmentCon
import com.example.administrator.gongxiang1.fragment.presenter.RenZhengfragmentPre

class RenZhengFragment : BaseFragment<RenZhengfragmentCon.IView, RenZhengfragmentPre>() {
    override fun onClick(v: View?) {
        if (!isFastClick()) {
            return
        }
        if (v == view!!.findViewById<Button>(R.id.renzheng_tijiao_btn)) {
            uploadFragmentView(R.id.shezhi_fragment, ShiMXQingFragment.insctence, true)
        }
    }

    companion object {
        var insctence: RenZhengFragment = RenZhengFragment()
        /**
         * Because the presenter is created once here, createPresenter returns the same presenter
         * object every time.
         */
        var renZhengfragmentPre: RenZhengfragmentPre = RenZhengfragmentPre()
    }

    override fun createPresenter(): RenZhengfragmentPre {
        return renZhengfragmentPre
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        this.view!!.findViewById<Button>(R.id.renzheng_tijiao_btn).setOnClickListener(this)
    }

    override fun initView() = R.layout.fragment_ren_zheng

    override fun initData() {
    }
}
