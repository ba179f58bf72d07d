/*
 * Shows FPdingDFragment in the kai_px_qing_fragment container and stores the receiptInfoId extra
 * in a companion property. It changes the title when a matching MessageEvent with data 0 arrives
 * while the activity is resumed.
 */
package com.example.administrator.gongxiang1.activity.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.contract.KPXQfragmentCon
import com.example.administrator.gongxiang1.activity.presenter.KPXQfragmentPre
import com.example.administrator.gongxiang1.base.BaseActivity
import com.example.administrator.gongxiang1.fragment.fragment.FPdingDFragment
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUEnt
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.MessageEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KaiPiaoxqActivity: BaseActivity<KPXQfragmentCon.IView, KPXQfragmentPre>() {
    companion object {
        /**
         * Held in the companion, so one value is shared across launches; it is -1 only until the
         * first launch stores something.
         */
        var receiptInfoId: Int? = -1
    }

    override fun initData() {
    }

    override fun createPresenter(): KPXQfragmentPre {
        return KPXQfragmentPre()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun kaiPiaoxqEvent(t: MessageEvent<EventBusUEnt<Int>>) {
        // Only events whose what equals Tag and whose data is 0 change the title; other data
        // values are ignored.
        if (t.msg?.what == Tag){
            when(t.msg?.data){
                0 -> {
                    findViewById<TextView>(R.id.kai_px_qing_title_tv).text = "发票相关订单"
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        EventBusUtils.register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBusUtils.unregister(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val activity_kai_piao_arrow_lefet_finsh = findViewById<ImageView>(R.id.activity_kai_piao_arrow_lefet_finsh)
        activity_kai_piao_arrow_lefet_finsh.setOnClickListener(this)
        // Without extras, getInt is called on a null Bundle and throws, and the catch keeps the
        // earlier receiptInfoId, which may come from a previous launch. A Bundle without the key
        // stores 0.
        try {
           receiptInfoId = intent.extras.getInt("receiptInfoId")
        }catch (e:Exception){}
        // The fragment is loaded whether or not the id was read.
        uploadFragmentView(R.id.kai_px_qing_fragment,FPdingDFragment.insctence,false)
    }

    override fun onClick(v: View?) {
        // A click for which isFastClick() is false is ignored.
        if (!isFastClick()){
            return
        }
        val activity_kai_piao_arrow_lefet_finsh = findViewById<ImageView>(R.id.activity_kai_piao_arrow_lefet_finsh)
        if (v == activity_kai_piao_arrow_lefet_finsh){
            onBackPressed()
        }
    }

    override fun getView(): Int {
        return R.layout.activity_kai_piaoxq
    }

}
