/*
 * Fetches one invoice's details as a memberReceiptEnt and reports the first reply, or the failure
 * text, through OnHttpCallBack.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.FPdingDfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.memberReceiptEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class FPdingDfragmentMod : FPdingDfragmentCon.IModel {
    override fun findfindReceiptInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<memberReceiptEnt>>) {
        // The request body is the caller's JSON, passed through without changes.
        RetrofitUtils.memberReceiptEnt("/findfindReceiptInfo", user)
                .subscribe(object : Subscriber<HttpInEnty<memberReceiptEnt>>() {
                    override fun onNext(t: HttpInEnty<memberReceiptEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        // Unsubscribed after the first reply even if it is null, in which case
                        // neither callback is invoked.
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        // Only the throwable's text is passed on; the exception object itself is
                        // not.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }
                })
    }
}
