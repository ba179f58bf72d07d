/*
 * Shows a security settings page with one row. A click that isFastClick() lets through shows the
 * shared XiuGaiMiMaFragment instance in the shezhi_fragment container, passing false where the
 * submit page in RenZhengFragment passes true. The fragment and its presenter are single companion
 * instances, and createPresenter hands back that same presenter each time.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.SZAQuanfragmentCon
import com.example.administrator.gongxiang1.fragment.presenter.SZAQuanfragmentPre

class SheZhiAnQuanFragment : BaseFragment<SZAQuanfragmentCon.IView, SZAQuanfragmentPre>() {
    override fun onClick(v: View?) {
        if (!isFastClick()) {
            return
        }
        // The clicked view is compared by identity with the row looked up from the current view.
        if (v == view!!.findViewById<TextView>(R.id.she_zhi_xiugai_tv)) {
            uploadFragmentView(R.id.shezhi_fragment, XiuGaiMiMaFragment.insctence, false)
        }
    }

    companion object {
        var insctence: SheZhiAnQuanFragment = SheZhiAnQuanFragment()
        var sZAQuanfragmentPre: SZAQuanfragmentPre = SZAQuanfragmentPre()
    }

    override fun createPresenter(): SZAQuanfragmentPre {
        return sZAQuanfragmentPre
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        this.view!!.findViewById<TextView>(R.id.she_zhi_xiugai_tv).setOnClickListener(this)
    }

    override fun initView() = R.layout.fragment_she_zhi_an_quan

    override fun initData() {
    }
}
