/*
 * Groups the wallet requests behind MyWalletfragmentCon.IModel. Each method posts the caller's
 * JSON to one fixed endpoint through a RetrofitUtils helper and subscribes a Subscriber that
 * forwards the parsed HttpInEnty to onSuccessful or the error text to onFaild. The methods share
 * no state and can be called in any order. onCompleted is empty in every subscriber, so callers
 * hear only about items and errors.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.MyWalletfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.couponListEnt
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class MyWalletfragmentMod:MyWalletfragmentCon.IModel {

    /**
     * Uses the couponListEnt helper, so the /findMemberCouponList body parses into a
     * couponListEnt.
     */
    override fun youHuiJuan(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>) {
        RetrofitUtils.couponListEnt("/findMemberCouponList",user).subscribe(object : Subscriber<HttpInEnty<couponListEnt>>(){
            override fun onNext(t: HttpInEnty<couponListEnt>) {
                onHttpCallBack.onSuccessful(t)
                // Unsubscribing right after the first item means only that one response reaches
                // the callback.
                unsubscribe()

            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                // If e is null, Kotlin's nullable toString gives the text null, so onFaild is
                // still called.
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()
            }

        })
    }

    /**
     * Passes the /findMemberIntegration result through as-is; unlike youHuiJuan, it stays
     * subscribed until the stream ends.
     */
    override fun findMemberIntegration(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/findMemberIntegration",user).subscribe(object : Subscriber<HttpInEnty<Data>>(){
            override fun onNext(t: HttpInEnty<Data>) {
                onHttpCallBack.onSuccessful(t)

            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
            }

        })
    }

    /**
     * Same pattern as findMemberIntegration, pointed at /findMemberAccount.
     */
    override fun findMemberAccount(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/findMemberAccount",user).subscribe(object : Subscriber<HttpInEnty<Data>>(){
            override fun onNext(t: HttpInEnty<Data>) {
                onHttpCallBack.onSuccessful(t)
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
            }

        })
    }

    /**
     * Calls /findMemberDeposit, while findMemberCashPledges below calls /findMemberDepositStatus;
     * both return HttpInEnty<Data>.
     */
    override fun findMemberCashPledge(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/findMemberDeposit",user).subscribe(object : Subscriber<HttpInEnty<Data>>(){
            override fun onNext(t: HttpInEnty<Data>) {
                onHttpCallBack.onSuccessful(t)
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
            }

        })
    }


    /**
     * Posts to /saveMemberDepsoitRefund, and the shareCarPriceRuleEnt helper parses the reply into
     * ShareCarPriceRuleEnt.
     */
    override fun saveMemberDepsoitRefund(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>) {
        RetrofitUtils.shareCarPriceRuleEnt("/saveMemberDepsoitRefund", user).subscribe(object : Subscriber<HttpInEnty<ShareCarPriceRuleEnt>>() {
            override fun onNext(t: HttpInEnty<ShareCarPriceRuleEnt>?) {
               // A null item is dropped without a callback, but the subscriber still unsubscribes,
               // so nothing further arrives.
               if (t!=null){
                   onHttpCallBack.onSuccessful(t)
               }
                unsubscribe()

            }
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()
            }

            override fun onCompleted() {
            }

        })
    }


    override fun findMemberCashPledges(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/findMemberDepositStatus",user).subscribe(object : Subscriber<HttpInEnty<Data>>() {
            override fun onNext(t: HttpInEnty<Data>) {
                onHttpCallBack.onSuccessful(t)
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())

            }

        })
    }

}
