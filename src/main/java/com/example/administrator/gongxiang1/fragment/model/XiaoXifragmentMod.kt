/*
 * Both requests, /getCode and /verificationCode, go through RetrofitUtils.retrofitUtils with the
 * caller's JSONObject. They share one Subscriber shape built by subscriber(), so they report
 * results the same way.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.XiaoXifragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

/**
 * 获取短信验证码、校验验证码
 */
class XiaoXifragmentMod : XiaoXifragmentCon.IModel {
    override fun getCode(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/getCode", jsonObject).subscribe(subscriber(onHttpCallBack))
    }

    override fun getData(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/verificationCode", jsonObject).subscribe(subscriber(onHttpCallBack))
    }

    /**
     * A new Subscriber is made for each request, since in RxJava one that has unsubscribed stays
     * unsubscribed. It forwards the first non-null value to onSuccessful and the error text to
     * onFaild, then unsubscribes.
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
