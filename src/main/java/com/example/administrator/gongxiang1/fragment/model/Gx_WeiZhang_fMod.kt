/*
 * Fetches the violation list. findViolationList sends the caller's JSONObject to
 * /findViolationList through RetrofitUtils.weiZhangEnt. It hands the HttpInEnty wrapping a
 * List<WeiZHangEnt> to OnHttpCallBack.onSuccessful, or passes the error text to onFaild.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_WeiZhang_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.WeiZHangEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

/**
 * 获得违章
 */
class Gx_WeiZhang_fMod : Gx_WeiZhang_fCon.IModel {
    override fun findViolationList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<WeiZHangEnt>>>) {
        RetrofitUtils.weiZhangEnt("/findViolationList",jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<List<WeiZHangEnt>>>(){
                    // A null reply is skipped and the subscription is still released, so neither
                    // callback method runs.
                    override fun onNext(t: HttpInEnty<List<WeiZHangEnt>>?) {
                        t?.let { onHttpCallBack.onSuccessful(it) }
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    // onFaild gets e.toString(), which is the exception's class name and message,
                    // or "null" if e is null.
                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                })
    }

}
