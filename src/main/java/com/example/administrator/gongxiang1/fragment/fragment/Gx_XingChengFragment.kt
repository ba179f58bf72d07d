/*
 * Labels a trip with either a price or a waiting status, taken from the arguments, and opens a
 * detail screen when the detail row is tapped. initMyView stores transportWay, favourablePrice and
 * two parcelables in fields. onClick later forwards them in a new Bundle to GongXiangBaseActivity.
 * No presenter request is made here.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.view.View

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.GongXiangBaseActivity
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.GX_XingChengfCon
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrder
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarX
import com.example.administrator.gongxiang1.fragment.presenter.GX_XingChengfPre
import kotlinx.android.synthetic.main.fragment_gx__xing_cheng.*

class Gx_XingChengFragment : BaseFragment<GX_XingChengfCon.IView, GX_XingChengfPre>() {
    // The presenter comes from the companion object, so all instances share it.
    override fun createPresenter(): GX_XingChengfPre = gx_XingChengfPre

    companion object {
        var insctence = Gx_XingChengFragment()
        var gx_XingChengfPre = GX_XingChengfPre()
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        transportWay = arguments?.getString("transportWay")
        favourablePrice = arguments?.getString("favourablePrice")
        // Bundle.getInt returns 0 for a missing key, so that code matches neither branch below and
        // the layout's own text stays. For example, code 202 with favourablePrice "12.5" shows
        // "￥12.5".
        val code = if (arguments == null) null else arguments!!.getInt("code")
        ShareCarOrder =
                if (arguments == null) null else arguments!!.getParcelable<ShareCarOrder>("ShareCarOrder")
        shareCar = if (arguments == null) null else arguments!!.getParcelable("shareCar")
        if (code != null && code == 202) {
            gx_xing_cheng_jine_tv.text = "￥$favourablePrice"
        }
        if (code != null && code == 201) {
            gx_xing_cheng_jine_tv.text = "待用车"
        }

        // onClick identifies the tapped view by comparing it with gx_xiangqing_ll.
        gx_xiangqing_ll.setOnClickListener(this)
    }

    // These hold the parcelables from the arguments until the click; each is null when absent.
    private var ShareCarOrder: ShareCarOrder? = null
    private var shareCar: ShareCarX? = null


    override fun onClick(v: View?) {
        // The handler proceeds only when isFastClick() returns true.
        if (!isFastClick()) return
        when (v) {
            gx_xiangqing_ll -> {
               // While DiTuBackFragment.isFindMemberUnderwayOrderOk is true, the tap only shows a
               // toast and does not navigate.
               if (DiTuBackFragment.isFindMemberUnderwayOrderOk){
                   showToast("正在初始化，请稍后")
                   return
               }
                val bundle = Bundle()
                bundle.putInt("GongXiangBaseActivityTag", 6)
                // These keys are named the same as the ones read in initMyView.
                bundle.putString("transportWay", transportWay)
                bundle.putParcelable("ShareCarOrder", ShareCarOrder)
                bundle.putParcelable("shareCar", shareCar)
                openActivity(GongXiangBaseActivity::class.java, false, bundle)
            }
        }
    }

    override fun initData() {

    }

    // The empty defaults are replaced in initMyView, becoming null if the fragment has no
    // arguments.
    private var transportWay: String? = ""
    private var favourablePrice: String? = ""


    override fun initView(): Int = R.layout.fragment_gx__xing_cheng
}
