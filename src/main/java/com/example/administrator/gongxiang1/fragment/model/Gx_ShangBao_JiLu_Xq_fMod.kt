/*
 * Fetches one car maintenance record: the caller's JSON body is posted to /findCarMaintaiRecord
 * through RetrofitUtils, and the reply is handed to the OnHttpCallBack as success or failure.
 * Nothing is kept between calls, and each call makes its own subscription.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_ShangBao_JiLu_Xq_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Gx_GuZhangBase_Ent
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class Gx_ShangBao_JiLu_Xq_fMod : Gx_ShangBao_JiLu_Xq_fCon.IModel {
    override fun findCarMaintaiRecord(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Gx_GuZhangBase_Ent>>) {
        RetrofitUtils.gx_GuZhangBase_Ent("/findCarMaintaiRecord",user)
                .subscribe(object : Subscriber<HttpInEnty<Gx_GuZhangBase_Ent>>(){
                    override fun onNext(t: HttpInEnty<Gx_GuZhangBase_Ent>?) {
                       // A null reply reaches neither onSuccessful nor onFaild, so the caller gets
                       // no callback at all.
                       if (t!=null){
                           onHttpCallBack.onSuccessful(t)
                       }
                        // Unsubscribing after the first item means only that item is delivered and
                        // later emissions are dropped.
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
}
