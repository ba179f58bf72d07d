/*
 * Provides two server calls that both use the shareCarPriceRuleEnt helper and so share the reply
 * type HttpInEnty<ShareCarPriceRuleEnt>. One queries refund data at /findMemberRefund, and the
 * other saves at /saveMemberDepsoitRefund. Each posts the caller's JSON, forwards the first
 * non-null reply to onSuccessful or any error as text to onFaild, then unsubscribes. Nothing is
 * stored between calls.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_TuiYaJin_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class Gx_TuiYaJin_fMod : Gx_TuiYaJin_fCon.IModel {
    override fun findMemberRefund(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>) {
        // Gx_ShouKuanMa_fMod.findMemberRefund calls the same path through the same helper, so both
        // models read the same endpoint.
        RetrofitUtils.shareCarPriceRuleEnt("/findMemberRefund",user)
                .subscribe(object : Subscriber<HttpInEnty<ShareCarPriceRuleEnt>>(){
                    override fun onNext(t: HttpInEnty<ShareCarPriceRuleEnt>?) {
                       if (t!=null){
                           onHttpCallBack.onSuccessful(t)
                       }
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

    override fun saveMemberDepsoitRefund(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>) {
        // Only the path differs from findMemberRefund. The JSON body is built by the caller and
        // not checked here.
        RetrofitUtils.shareCarPriceRuleEnt("/saveMemberDepsoitRefund",user)
                .subscribe(object : Subscriber<HttpInEnty<ShareCarPriceRuleEnt>>(){
                    override fun onNext(t: HttpInEnty<ShareCarPriceRuleEnt>?) {
                        if (t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        // This also runs for null replies, which end the call with no callback.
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
