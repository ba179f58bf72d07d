/*
 * Turns each cancellation-related call into a RetrofitUtils request and routes every reply through
 * one shared Rx subscriber, send, which reports to the caller's OnHttpCallBack. No state is kept
 * between calls, and each request gets its own subscriber.
 */
package com.example.administrator.gongxiang1.activity.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.contract.CancellInCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Observable
import rx.Subscriber

/**
 * Cancel reasons and order cancellation.
 */
class CancellInMod : CancellInCon.IModel {

    override fun findCancelReasonList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindCancellReasonList>>>) {
        send(RetrofitUtils.findCancelReasonList("/findCancelReasonList", user), onHttpCallBack)
    }

    /**
     * Posts to the same path as findCancelReasonList; only the RetrofitUtils call, and so the
     * parsed reply type, differs.
     */
    override fun findCancelReasonList1(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        send(RetrofitUtils.findCancelReasonLis1("/findCancelReasonList", user), onHttpCallBack)
    }

    override fun findShareCarCancelCount(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        // Uses retrofitUtils1, as saveShareCarCancelInfo does, while saveCancelOrderInfo uses
        // retrofitUtils; all three yield HttpInEnty<Data>.
        send(RetrofitUtils.retrofitUtils1("/findShareCarCancelCount", user), onHttpCallBack)
    }

    override fun saveShareCarCancelInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        send(RetrofitUtils.retrofitUtils1("/saveShareCarCancelInfo", user), onHttpCallBack)
    }

    override fun saveCancelOrderInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        send(RetrofitUtils.retrofitUtils("/saveCancelOrderInfo", user), onHttpCallBack)
    }

    /**
     * A null item is dropped without calling the callback. Unsubscribing after the first item
     * means later items and onCompleted are not delivered, so the callback fires at most once per
     * request.
     */
    private fun <T> send(observable: Observable<HttpInEnty<T>>, onHttpCallBack: OnHttpCallBack<HttpInEnty<T>>) {
        observable.subscribe(object : Subscriber<HttpInEnty<T>>() {
            override fun onError(e: Throwable?) {
                // toString on a null Throwable yields the text null rather than throwing, so
                // onFaild always gets a string.
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<T>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }
}
