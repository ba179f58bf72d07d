/*
 * Passes a user JSON object with the /findMemberDepsoitRefund path to RetrofitUtils and hands the
 * typed reply to the caller's OnHttpCallBack. The subscriber forwards the first non-null item to
 * onSuccessful, then unsubscribes so that no later item is delivered. A failure goes to onFaild as
 * the exception's text.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_YaJin_TiaoMu_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class Gx_YaJin_TiaoMu_fMod : Gx_YaJin_TiaoMu_fCon.IModel {
    override fun findMemberDepsoitRefund(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>) {
        RetrofitUtils
                .shareCarPriceRuleEnt("/findMemberDepsoitRefund",user)
                .subscribe(object : Subscriber<HttpInEnty<ShareCarPriceRuleEnt>>(){
                    override fun onNext(t: HttpInEnty<ShareCarPriceRuleEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        // This runs even when the item was null, so a null first item ends the
                        // request without calling either callback.
                        unsubscribe()
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                })
    }
}
