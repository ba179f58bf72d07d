/*
 * Posts the caller's JSON to /updatePassword through RetrofitUtils.retrofitUtils. It reports
 * either the HttpInEnty<Data> reply through onSuccessful or the error text through onFaild.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.XGMMfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

//修改密码页面model
class XGMMfragmentMod : XGMMfragmentCon.IModel {
    override fun updatePassword(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/updatePassword", user)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    // This onNext keeps the subscription open, so every value the observable emits
                    // reaches onSuccessful until it completes or fails, and a null value reaches
                    // neither callback.
                    override fun onNext(t: HttpInEnty<Data>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                    }
                })
    }
}
