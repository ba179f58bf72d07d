/*
 * A help-center menu that swaps one of four other fragments into the gongxiang_a_fragment
 * container when one of its text views is tapped. Each target is a shared companion instance, and
 * two of them get a tag argument set just before the swap. Each resume posts event 5004 with the
 * host activity's class name.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.view.View

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.BaoXiufCon
import com.example.administrator.gongxiang1.fragment.presenter.BaoXiufPre
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import kotlinx.android.synthetic.main.fragment_bao_xiu.*

class Gx_BangZhu_ZhongXin_Fragment:BaseFragment<BaoXiufCon.IView, BaoXiufPre>() {

    override fun createPresenter(): BaoXiufPre {
        return baoXiufPre
    }

    // Shared instance and presenter; this screen uses the BaoXiuf presenter and the
    // fragment_bao_xiu layout.
    companion object {
        var insctence= Gx_BangZhu_ZhongXin_Fragment()
        var baoXiufPre= BaoXiufPre()
    }
    override fun onResume() {
        super.onResume()
        EventBusUtils.post(5004,mActivity.javaClass.simpleName)
    }


    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        // All four entries are handled by onClick below.
        gx_bangzhu_jiayou_tv.setOnClickListener(this)
        gx_bangzhu_baoxiao_tv.setOnClickListener(this)
        gx_bangzhu_chekuang_tv.setOnClickListener(this)
        gx_bangzhu_zhina_tv.setOnClickListener(this)
    }
    override fun onClick(v: View?) {
        // Taps rejected by isFastClick are dropped.
        if(!isFastClick())return
        when(v){
            gx_bangzhu_zhina_tv->{
                // The guide entry also posts event 5027 and opens the guide with tag 14.
                EventBusUtils.post(5027,mActivity.javaClass.simpleName)
                val instance = YoHuZhiNanFragment.insctence
                instance.arguments=Bundle().apply {
                    putInt("YoHuZhiNanFragmentTag",14)
                }
                uploadFragmentView(R.id.gongxiang_a_fragment,instance,true)
            }
            gx_bangzhu_jiayou_tv->{
                // Opened with tag 6901; the other two entries pass no arguments.
                val instance = Gx_JiaYou_BaoXiao_Fragment.insctence
                instance.arguments=Bundle().apply {
                    putInt("Gx_JiaYou_BaoXiao_FragmentTag",6901)
                }
                uploadFragmentView(R.id.gongxiang_a_fragment,instance,true)
            }
            gx_bangzhu_baoxiao_tv->{
                uploadFragmentView(R.id.gongxiang_a_fragment,Gx_JiaYou_BaoXiao_DingDan_Fragment.insctence,true)
            }
            gx_bangzhu_chekuang_tv->{
                uploadFragmentView(R.id.gongxiang_a_fragment,Gx_GuZhang_ShangBao_Fragment.insctence,true)
            }
        }
    }

    override fun initView(): Int {
        return R.layout.fragment_bao_xiu
    }

    override fun initData() {
    }

}
