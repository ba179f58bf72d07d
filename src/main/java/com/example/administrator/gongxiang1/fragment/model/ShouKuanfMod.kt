/*
 * Provides three network calls for the ShouKuanf presenter. validateAndCacheCardInfo sends a card
 * number string and yields a User, while maintainNotarize and updataCardAuthentication post JSON
 * and yield HttpInEnty<GongXiangBaseEnt>. Each method builds its observable with a RetrofitUtils
 * helper and subscribes a fresh Subscriber. That Subscriber forwards a non-null result to
 * onSuccessful, or the error text to onFaild, and then unsubscribes itself. A null result is
 * dropped without any callback.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.fragment.contract.ShouKuanfCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class ShouKuanfMod : ShouKuanfCon.IModel {
    /**
     * Unlike the other two methods, this one passes the raw cardNo string rather than a JSON body,
     * and its path ends in .json.
     */
    override fun validateAndCacheCardInfo(cardNo: String, onHttpCallBack: OnHttpCallBack<User>) {
        RetrofitUtils.validateAndCacheCardInfo("/validateAndCacheCardInfo.json", cardNo)
                .subscribe(object : Subscriber<User>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        // Unsubscribing here and in onNext means that the first event ends this
                        // call's delivery.
                        unsubscribe()
                    }

                    override fun onNext(t: User?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        // Because this runs after the first item whether or not it was null, a
                        // null first item ends the call with neither onSuccessful nor onFaild.
                        unsubscribe()
                    }
                })
    }

    /**
     * Posts user to /maintainNotarize through RetrofitUtils.gongXiangBaseEnt. Only the path
     * differs from updataCardAuthentication.
     */
    override fun maintainNotarize(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/maintainNotarize", user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }
                })
    }

    /**
     * Uses the same flow as maintainNotarize against /updataCardAuthentication, so any change to
     * the shared result handling has to be made in both Subscribers.
     */
    override fun updataCardAuthentication(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/updataCardAuthentication", user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }
                })
    }
}
