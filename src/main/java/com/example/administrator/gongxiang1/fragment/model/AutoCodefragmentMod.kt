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
    override fun getData(user: JSONObject, obj: OnHttpCallBack<HttpInEnty<Data>>) {
        post("/verificationCode", user, obj)
    }

    override fun codeLogin(user: JSONObject, obj: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/codeLogin", user).subscribe(object : Subscriber<HttpInEnty<Data>>() {
            override fun onNext(t: HttpInEnty<Data>?) {
                if (t != null) {
                    if (t.code == 200) {
                        SharedPreferenceUtil.writeInfoSp(t)
                    }
                    obj.onSuccessful(t)
                }
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                obj.onFaild(e.toString())
                unsubscribe()
            }
        })
    }

    override fun getCode(user: JSONObject, obj: OnHttpCallBack<HttpInEnty<Data>>) {
        post("/getCode", user, obj)
    }

    private fun post(url: String, user: JSONObject, obj: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils(url, user).subscribe(object : Subscriber<HttpInEnty<Data>>() {
            override fun onNext(t: HttpInEnty<Data>?) {
                if (t != null) obj.onSuccessful(t)
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                obj.onFaild(e.toString())
                unsubscribe()
            }
        })
    }
}
