/*
 * Submits a member account refund request: the caller's JSON is posted to
 * /saveMemberAccountRefund, and the reply, typed as HttpInEnty<ShareCarPriceRuleEnt>, goes to the
 * callback. There is one subscription per call, cancelled after the first reply or error.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_TiXian_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class Gx_TiXian_fMod : Gx_TiXian_fCon.IModel {
    override fun saveMemberAccountRefund(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>) {
        RetrofitUtils.shareCarPriceRuleEnt("/saveMemberAccountRefund",user)
                .subscribe(object : Subscriber<HttpInEnty<ShareCarPriceRuleEnt>>(){
                    override fun onNext(t: HttpInEnty<ShareCarPriceRuleEnt>?) {
                        if (t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        // Unsubscribing after one reply makes each call a one-shot request, and a
                        // null reply is dropped without notice.
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        // The caller sees only the throwable's string form, never the exception
                        // object itself.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                })
    }
}
