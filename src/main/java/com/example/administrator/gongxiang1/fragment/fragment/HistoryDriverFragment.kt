/*
 * Supplies the fragment_history_driver layout through initView and does nothing else: its data
 * setup, view setup and click handler have empty bodies.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.view.View

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.HDfragmentCon
import com.example.administrator.gongxiang1.fragment.presenter.HDfragmentPre

class HistoryDriverFragment : BaseFragment<HDfragmentCon.IView, HDfragmentPre>() {

    /**
     * A single shared instance; createPresenter, by contrast, builds a new HDfragmentPre on every
     * call.
     */
    companion object {
        var insctence: HistoryDriverFragment = HistoryDriverFragment()
    }
    override fun createPresenter(): HDfragmentPre {
        return HDfragmentPre()
    }

    override fun initData() {
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
    }

    override fun initView(): Int {
        return R.layout.fragment_history_driver
    }

    override fun onClick(v: View?) {
    }


}
