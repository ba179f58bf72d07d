/*
 * Sends the verification-code screen's requests and hands each reply to an OnHttpCallBack. getData
 * and getCode go through the shared post helper, which only forwards the reply. codeLogin has its
 * own subscriber, because a reply with code 200 is first written to SharedPreferenceUtil before
 * the callback runs. Transport errors go to onFaild as the throwable's text.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.AutoCodefragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject
import rx.Subscriber

//验证码页面model
class AutoCodefragmentMod : AutoCodefragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        post("/verificationCode", user, onHttpCallBack)
    }

    override fun codeLogin(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/codeLogin", user).subscribe(object : Subscriber<HttpInEnty<Data>>() {
            override fun onNext(t: HttpInEnty<Data>?) {
                if (t != null) {
                    if (t.code == 200) {
                        // Written before onSuccessful, so whatever the callback reads from
                        // SharedPreferenceUtil already reflects this reply; replies with any other
                        // code are forwarded unsaved.
                        SharedPreferenceUtil.writeInfoSp(t)
                    }
                    onHttpCallBack.onSuccessful(t)
                }
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                // e is nullable; a null throwable reaches the callback as the text "null".
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()
            }
        })
    }

    override fun getCode(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        post("/getCode", user, onHttpCallBack)
    }

    private fun post(url: String, user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils(url, user).subscribe(object : Subscriber<HttpInEnty<Data>>() {
            override fun onNext(t: HttpInEnty<Data>?) {
                // A null reply triggers neither callback.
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
