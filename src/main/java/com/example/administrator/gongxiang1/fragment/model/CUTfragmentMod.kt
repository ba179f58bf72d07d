/*
 * Sends the profile-edit screen's two requests, a JSON info update and a head picture upload. Both
 * go through one shared subscribe helper, so they report results the same way.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.CUTfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Observable
import rx.Subscriber
import java.io.File

//编辑资料页面model
class CUTfragmentMod : CUTfragmentCon.IModel {
    override fun updateMemberInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        subscribe(RetrofitUtils.retrofitUtils("/updateMemberInfo", user), onHttpCallBack)
    }

    override fun updateDriverInfoHead(user: JSONObject, file: File, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        // Handles the reply the same way as updateMemberInfo; only the request differs, carrying
        // the file alongside the JSON.
        subscribe(RetrofitUtils.updateDriverInfoHead("/updateUserHead", user, file), onHttpCallBack)
    }

    private fun subscribe(observable: Observable<HttpInEnty<Data>>, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        observable.subscribe(object : Subscriber<HttpInEnty<Data>>() {
            override fun onNext(t: HttpInEnty<Data>?) {
                // A null reply calls neither callback; errors are sent as toString text, which is
                // "null" if e is null.
                if (t != null) onHttpCallBack.onSuccessful(t)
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
