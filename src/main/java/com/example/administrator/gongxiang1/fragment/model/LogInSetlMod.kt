/*
 * Sends the user JSON to /passwordLogin and, when the response code is 200, stores the response
 * through SharedPreferenceUtil before passing it to the callback. Responses with other codes still
 * go to onSuccessful, so callers must check the code themselves. Errors go to onFaild.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.LogInSetCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

import rx.Subscriber

class LogInSetlMod:LogInSetCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {

        RetrofitUtils.retrofitUtils("/passwordLogin",user).subscribe(object : Subscriber<HttpInEnty<Data>>(){
            override fun onNext(t: HttpInEnty<Data>?) {
                if (t!=null){
                    // Writing first means the stored info is already in place when onSuccessful
                    // runs. A code of 401, for example, skips the write but is still delivered.
                    if (t.code==200){
                        SharedPreferenceUtil.writeInfoSp(t)
                    }
                    onHttpCallBack.onSuccessful(t)

                }

            }

            override fun onError(e: Throwable?) {
                if (e!=null) {
                    onHttpCallBack.onFaild(e.toString())
                }
                unsubscribe()
            }

            override fun onCompleted() {
            }

        })
    }
}
