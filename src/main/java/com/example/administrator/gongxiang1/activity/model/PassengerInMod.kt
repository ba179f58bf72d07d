/*
 * Saves a call contact and loads the contact list, each by posting the caller's JSON through
 * RetrofitUtils. Each call gets its own inline subscriber that forwards at most one non-null reply
 * or the error text to an OnHttpCallBack.
 */
package com.example.administrator.gongxiang1.activity.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.contract.PassengerInCon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

/**
 * 紧急联系人：保存与查询
 */
class PassengerInMod : PassengerInCon.IModel {
    /**
     * Posts to /saveCallContact and parses the reply as HttpInEnty<String>.
     */
    override fun saveCallContact(json: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>) {
        RetrofitUtils.retrofitUtilsString("/saveCallContact", json).subscribe(object : Subscriber<HttpInEnty<String>>() {
            override fun onNext(t: HttpInEnty<String>?) {
                if (t != null) onHttpCallBack.onSuccessful(t)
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
     * Although the contract names it getData, it posts to /findCallContactList and returns a list
     * of FindCallContactEnt.
     */
    override fun getData(json: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindCallContactEnt>>>) {
        RetrofitUtils.retrofitUtilsFindCallContactEnts("/findCallContactList", json).subscribe(object : Subscriber<HttpInEnty<List<FindCallContactEnt>>>() {
            override fun onNext(t: HttpInEnty<List<FindCallContactEnt>>?) {
                if (t != null) onHttpCallBack.onSuccessful(t)
                unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                // A null Throwable arrives as the text null, never as a null message.
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()
            }
        })
    }
}
