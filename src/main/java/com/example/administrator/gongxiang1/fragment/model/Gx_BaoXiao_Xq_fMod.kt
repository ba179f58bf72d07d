/*
 * Loads one car refuel record, typed as the ShareCarPriceRuleEnt from the myview package, and
 * forwards the first reply or the failure text to the caller.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_BaoXiao_Xq_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class Gx_BaoXiao_Xq_fMod : Gx_BaoXiao_Xq_fCon.IModel {
    override fun findCarRefuelRecord(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>) {
        RetrofitUtils.shareCarPriceRuleEnt("/findCarRefuelRecord", user)
                .subscribe(object : Subscriber<HttpInEnty<ShareCarPriceRuleEnt>>() {
                    override fun onNext(t: HttpInEnty<ShareCarPriceRuleEnt>?) {
                        // A null reply calls neither onSuccessful nor onFaild.
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        // Unsubscribes after the first reply, so at most one success reaches the
                        // caller.
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        // Only the throwable's text is passed on, and a null throwable becomes
                        // "null".
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }
                })
    }
}
