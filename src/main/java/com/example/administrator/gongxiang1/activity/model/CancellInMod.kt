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

    override fun findCancelReasonList(user: JSONObject, obj: OnHttpCallBack<HttpInEnty<List<FindCancellReasonList>>>) {
        send(RetrofitUtils.findCancelReasonList("/findCancelReasonList", user), obj)
    }

    override fun findCancelReasonList1(user: JSONObject, obj: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        send(RetrofitUtils.findCancelReasonLis1("/findCancelReasonList", user), obj)
    }

    override fun findShareCarCancelCount(user: JSONObject, obj: OnHttpCallBack<HttpInEnty<Data>>) {
        send(RetrofitUtils.retrofitUtils1("/findShareCarCancelCount", user), obj)
    }

    override fun saveShareCarCancelInfo(user: JSONObject, obj: OnHttpCallBack<HttpInEnty<Data>>) {
        send(RetrofitUtils.retrofitUtils1("/saveShareCarCancelInfo", user), obj)
    }

    override fun saveCancelOrderInfo(user: JSONObject, obj: OnHttpCallBack<HttpInEnty<Data>>) {
        send(RetrofitUtils.retrofitUtils("/saveCancelOrderInfo", user), obj)
    }

    private fun <T> send(observable: Observable<HttpInEnty<T>>, obj: OnHttpCallBack<HttpInEnty<T>>) {
        observable.subscribe(object : Subscriber<HttpInEnty<T>>() {
            override fun onError(e: Throwable?) {
                obj.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<T>?) {
                if (t != null) {
                    obj.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }
}
