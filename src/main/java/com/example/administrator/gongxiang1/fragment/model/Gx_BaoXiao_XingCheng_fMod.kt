/*
 * Fetches the member's refuel orders, parsed as ShareCarOrderListEnt, and passes the first reply,
 * or the error text, to OnHttpCallBack.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_BaoXiao_XingCheng_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrderListEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class Gx_BaoXiao_XingCheng_fMod : Gx_BaoXiao_XingCheng_fCon.IModel {
    override fun findMemberRefuelOrder(js: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarOrderListEnt>>) {
        // The js object is sent as is, so the caller must set any filter fields.
        RetrofitUtils.shareCarOrderListEnt("/findMemberRefuelOrder", js)
                .subscribe(object : Subscriber<HttpInEnty<ShareCarOrderListEnt>>() {
                    override fun onNext(t: HttpInEnty<ShareCarOrderListEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        // Dropping the subscription after one reply means the callback runs at
                        // most once per call.
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        // A null throwable is reported as the text "null".
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }
                })
    }
}
