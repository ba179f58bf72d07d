/*
 * Posts the caller's JSON to /setPassword through RetrofitUtils.retrofitUtils and passes the
 * HttpInEnty<Data> reply to the presenter's OnHttpCallBack. A non-null reply is also written to
 * shared preferences through SharedPreferenceUtil.writeInfoSp.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.SetLPfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject
import rx.Subscriber

//设置登录密码页面model
class SetLPfragmentMod:SetLPfragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        // Each getData call subscribes a new anonymous Subscriber, and its callbacks forward the
        // outcome to onHttpCallBack.
        RetrofitUtils.retrofitUtils("/setPassword",user)
                .subscribe(object : Subscriber<HttpInEnty<Data>>(){
                    override fun onError(e: Throwable?) {
                        // A null Throwable is skipped, so in that case the presenter gets no
                        // onFaild call.
                        if (e!=null){
                            onHttpCallBack.onFaild(e.toString())
                        }
                        // Detaches this Subscriber once the error has been handled.
                        unsubscribe()
                    }

                    // Nothing is needed on completion because onNext has already delivered the
                    // reply.
                    override fun onCompleted() {

                    }

                    override fun onNext(t: HttpInEnty<Data>?) {
                        if (t!=null){
                            onHttpCallBack.onSuccessful(t)
                            // The cache write comes after onSuccessful, so code that runs inside
                            // onSuccessful cannot yet read the newly stored values from shared
                            // preferences.
                            SharedPreferenceUtil.writeInfoSp(t)
                        }
                    }
                })
    }
}
