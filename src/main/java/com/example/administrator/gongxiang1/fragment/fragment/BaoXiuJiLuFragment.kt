/*
 * Shows a vertical RecyclerView backed by a BaoxiuAdapter and, on every resume, posts event code
 * 5005 through EventBusUtils carrying the host activity's simple class name. The presenter lives
 * in a companion-object field, so all instances share one BaoXiuJiLufPre. The fragment loads no
 * data and handles no clicks of its own.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.BaoXiuJiLufCon
import com.example.administrator.gongxiang1.fragment.fragment_adapter.BaoxiuAdapter
import com.example.administrator.gongxiang1.fragment.presenter.BaoXiuJiLufPre
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import kotlinx.android.synthetic.main.fragment_bao_xiu_ji_lu.*

class BaoXiuJiLuFragment : BaseFragment<BaoXiuJiLufCon.IView, BaoXiuJiLufPre>() {

    // This runs on every resume, not only the first, so a receiver of 5005 hears about each return
    // to this screen.
    override fun onResume() {
        super.onResume()
        EventBusUtils.post(5005, mActivity::class.java.simpleName)
    }


    override fun createPresenter(): BaoXiuJiLufPre {
        // This returns the shared companion presenter, so repeated calls never build a new one.
        return baoXiuJiLufPre
    }


    companion object {
        var insctence: BaoXiuJiLuFragment = BaoXiuJiLuFragment()
        var baoXiuJiLufPre: BaoXiuJiLufPre = BaoXiuJiLufPre()
    }

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.fragment_bao_xiu_ji_lu
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {


        //RecyclerView有三种布局效果：1.以列表的形式展示：2.以网格的形式展示3.用于错落有致的瀑布流布局

        //设置布局管理器，用于决定item的展示形式
        baoxiu_jilu_f_rlv.layoutManager = LinearLayoutManager(context)

        //设置适配器
        val baoxiuAdapter = BaoxiuAdapter()
        // A new adapter with no constructor arguments is created each time the view is built, and
        // nothing here gives it data.
        baoxiu_jilu_f_rlv.adapter = baoxiuAdapter
    }

    override fun onClick(v: View?) {

    }

}
