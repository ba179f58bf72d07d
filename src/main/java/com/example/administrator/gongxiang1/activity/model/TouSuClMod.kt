/*
 * Saves a complaint and updates its icons through RetrofitUtils, sharing one subscriber factory so
 * both calls report to an OnHttpCallBack the same way.
 */
package com.example.administrator.gongxiang1.activity.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.contract.TouSuCInCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

//投诉页面model
class TouSuClMod : TouSuCInCon.IModel {
    override fun savecomplainInfo(json: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/savecomplainInfo", json).subscribe(subscriber(onHttpCallBack))
    }

    /**
     * The icon list is passed to RetrofitUtils beside the JSON body rather than merged into it.
     */
    override fun updatecomplainInfoIcon(json: JSONObject, icons: List<String>, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.updatecomplainInfoIcon("/updatecomplainInfoIcon", json, icons).subscribe(subscriber(onHttpCallBack))
    }

    /**
     * Builds a fresh subscriber per request: a null item is dropped, and the first item or error
     * unsubscribes, so the callback fires at most once.
     */
    private fun subscriber(onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) = object : Subscriber<HttpInEnty<Data>>() {
        override fun onNext(t: HttpInEnty<Data>?) {
            if (t != null) onHttpCallBack.onSuccessful(t)
            unsubscribe()
        }

        override fun onCompleted() {
        }

        override fun onError(e: Throwable?) {
            onHttpCallBack.onFaild(e.toString())
            unsubscribe()
        }
    }
}
