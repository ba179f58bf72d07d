/*
 * Receives WeChat payment results: on creation and on each new intent, it hands the intent to an
 * IWXAPI built from the application's app id. The SDK then calls back onResp with the outcome.
 * That result code is posted as a sticky event before the screen closes.
 */
package com.example.administrator.gongxiang1.wxapi

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.contract.ZhiFufCon
import com.example.administrator.gongxiang1.fragment.presenter.ZhiFufPre
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : BaseActivity<ZhiFufCon.IView, ZhiFufPre>(), IWXAPIEventHandler {
    override fun createPresenter(): ZhiFufPre {
        return ZhiFufPre()
    }

    override fun getView(): Int {
        return R.layout.activity_wxpay_entry
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_wxpay_entry)
        // The api must exist before any intent is handled; onNewIntent reuses this instance and
        // does nothing while it is still null.
        api = WXAPIFactory.createWXAPI(this, BaseApplication.appId)
        api?.handleIntent(intent, this)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
    }

    private var api: IWXAPI? = null

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later reads of intent see this newest delivery rather
        // than the launch intent.
        this.intent = intent
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    // Forwards the payment result code to the trip fragment and closes this screen
    override fun onResp(resp: BaseResp) {
        // Posting it sticky lets the receiving fragment still get the code if it registers only
        // after this screen has finished.
        EventBusUtils.postSticky(-1, "XingChengZhFragmentTag", resp.errCode)
        onBackPressed()
    }

}
