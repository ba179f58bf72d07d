/*
 * Groups three member requests, each sending a user JSON object through a different RetrofitUtils
 * call and path: /findMemberRefund, /findMemberAccount and /findMemberAccountRecordList. All three
 * follow one pattern. The first non-null item goes to onSuccessful and the subscription is then
 * dropped, while failures go to onFaild as the exception's text. The methods share no state, so
 * they can be called in any order or at the same time.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_YvE_XiangQiang_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class Gx_YvE_XiangQiang_fMod : Gx_YvE_XiangQiang_fCon.IModel {
    override fun findMemberRefund(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>) {
        RetrofitUtils
                .shareCarPriceRuleEnt("/findMemberRefund",user)
                .subscribe(object : Subscriber<HttpInEnty<ShareCarPriceRuleEnt>>(){
                    override fun onNext(t: HttpInEnty<ShareCarPriceRuleEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        // Unsubscribing after the first item stops any further emissions from
                        // reaching the callback, and it happens even when that item was null.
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

    /**
     * Uses the findAroundSearch call and its FindAroundSearchEnt type for the /findMemberAccount
     * path, so the reply is read into that shape.
     */
    override fun findMemberAccount(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>>) {
        RetrofitUtils
            .findAroundSearch("/findMemberAccount",user)
            .subscribe(object : Subscriber<HttpInEnty<FindAroundSearchEnt>>(){
                override fun onNext(t: HttpInEnty<FindAroundSearchEnt>?) {
                    if (t != null) {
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

    /**
     * The reply is a list inside HttpInEnty. An empty list still counts as a non-null item and is
     * passed to onSuccessful.
     */
    override fun findMemberAccountRecordList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindCancellReasonList>>>) {
        RetrofitUtils
            .findCancelReasonList("/findMemberAccountRecordList",user)
            .subscribe(object : Subscriber<HttpInEnty<List<FindCancellReasonList>>>(){
                override fun onNext(t: HttpInEnty<List<FindCancellReasonList>>?) {
                    if (t != null) {
                        onHttpCallBack.onSuccessful(t)
                    }
                    unsubscribe()
                }

                override fun onCompleted() {

                }

                override fun onError(e: Throwable?) {
                    // Only the error's text is passed on; the Throwable itself does not reach the
                    // caller.
                    onHttpCallBack.onFaild(e.toString())
                    unsubscribe()
                }

            })
    }
}
