/*
 * Gives the SheZhi presenter two independent network calls, /getVersions and /setLogout. Each
 * posts the given JSON through RetrofitUtils.retrofitUtils and passes either the HttpInEnty<Data>
 * reply or the error text to the OnHttpCallBack. The two methods share no state and can be called
 * in any order.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.SheZhifragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

//设置fragmentModel
class SheZhifragmentMod : SheZhifragmentCon.IModel {
    /**
     * Posts user to /getVersions and hands the reply to the callback unchanged, without checking
     * its contents.
     */
    override fun getVersions(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/getVersions",user)
                .subscribe(object : Subscriber<HttpInEnty<Data>>(){
                    override fun onNext(t: HttpInEnty<Data>?) {
                        onHttpCallBack.onSuccessful(t!!)
                    }

                    // Completion needs no action because the reply arrives through onNext.
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        // The Throwable's toString text is the only error detail the presenter
                        // receives.
                        onHttpCallBack.onFaild(e.toString())

                    }

                })
    }

    /**
     * Apart from the path, this mirrors getVersions. Unlike SetLPfragmentMod, it writes nothing to
     * shared preferences.
     */
    override fun setLogout(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/setLogout",user)
                .subscribe(object : Subscriber<HttpInEnty<Data>>(){
                    override fun onNext(t: HttpInEnty<Data>?) {
                        onHttpCallBack.onSuccessful(t!!)
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())

                    }
                })
    }
}
