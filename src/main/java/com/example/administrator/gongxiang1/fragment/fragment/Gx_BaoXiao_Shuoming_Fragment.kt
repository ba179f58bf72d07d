/*
 * A static explanation screen: it only inflates its layout and, on each resume, posts event 5021
 * with the host activity's class name. Its click and data hooks are empty.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.view.View

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_BaoXiao_Shuoming_fCon
import com.example.administrator.gongxiang1.fragment.presenter.Gx_BaoXiao_Shuoming_fPre
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils

class Gx_BaoXiao_Shuoming_Fragment:BaseFragment<Gx_BaoXiao_Shuoming_fCon.IView, Gx_BaoXiao_Shuoming_fPre>() {
    override fun createPresenter(): Gx_BaoXiao_Shuoming_fPre {
        return gx_BaoXiao_Shuoming_fPre
    }

    /**
     * A single shared fragment and presenter, with createPresenter always returning that
     * presenter.
     */
    companion object {
        var insctence= Gx_BaoXiao_Shuoming_Fragment()
        var gx_BaoXiao_Shuoming_fPre= Gx_BaoXiao_Shuoming_fPre()
    }

    override fun onClick(v: View?) {
    }
    override fun onResume() {
        super.onResume()
        EventBusUtils.post(5021,mActivity.javaClass.simpleName)
    }

    override fun initView(): Int {
        return R.layout.fragment_gx__bao_xiao__shuoming_

    }

    /**
     * No views are bound here, so the layout is shown as inflated.
     */
    override fun initMyView(view: View, savedInstanceState: Bundle?) {

    }

    override fun initData() {
    }
}
