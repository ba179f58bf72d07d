/*
 * Posts the given JSON to the /detection endpoint through RetrofitUtils and passes the parsed
 * HttpInEnty<Data> to the callback unchanged, without checking its code. Failures reach onFaild as
 * the Throwable's text.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.LogInCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class LogInMod: LogInCon.IModel {


    override fun logIn(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/detection",jsonObject).subscribe(object : Subscriber<HttpInEnty<Data>>(){
            override fun onNext(t: HttpInEnty<Data>) {

                    onHttpCallBack.onSuccessful(t)


            }

            override fun onCompleted() {
            }



            override fun onError(e: Throwable?) {
                // A null Throwable produces no callback at all, so in that case the caller hears
                // neither success nor failure.
                if (e!=null){
                    onHttpCallBack.onFaild(e.toString())
                }
                unsubscribe()
            }

        })
    }
}
