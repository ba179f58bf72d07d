/*
 * Serves the main screen's three requests (service types, around search, member check) by posting
 * the caller's JSON through RetrofitUtils. All three share one generic subscriber factory, so
 * success and failure handling is identical whatever the reply type.
 */
package com.example.administrator.gongxiang1.activity.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.contract.MainCon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.FindListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class MainlInMod : MainCon.IModel {
    override fun findServiceTypeList(json: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindListEnt>>>) {
        RetrofitUtils.findServiceTypeList("/findServiceTypeList", json).subscribe(subscriber(onHttpCallBack))
    }

    override fun findAroundSearch(json: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>>) {
        RetrofitUtils.findAroundSearch("/findAroundSearch", json).subscribe(subscriber(onHttpCallBack))
    }

    override fun cleckMemberInfo(json: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>) {
        // Parses the reply into HttpInEnty<String>, the same call PassengerInMod uses for saving
        // contacts.
        RetrofitUtils.retrofitUtilsString("/cleckMemberInfo", json).subscribe(subscriber(onHttpCallBack))
    }

    /**
     * Builds a fresh subscriber for each request. T is the whole reply type, so one factory covers
     * the list, FindAroundSearchEnt and String replies; a null item is dropped and the first item
     * or error ends the subscription.
     */
    private fun <T> subscriber(onHttpCallBack: OnHttpCallBack<T>) = object : Subscriber<T>() {
        override fun onNext(t: T?) {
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
