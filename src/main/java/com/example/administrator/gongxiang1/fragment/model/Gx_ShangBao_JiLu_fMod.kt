/*
 * Requests the list of car maintenance records by posting the caller's JSON to
 * /findCarMaintaiRecordList and passing the reply, typed as HttpInEnty<Gx_GuZhangBase_Ent>, to the
 * callback. Each call subscribes once and stops listening after the first reply or error.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_ShangBao_JiLu_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Gx_GuZhangBase_Ent
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class Gx_ShangBao_JiLu_fMod : Gx_ShangBao_JiLu_fCon.IModel {
    override fun findCarMaintaiRecordList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Gx_GuZhangBase_Ent>>) {
        RetrofitUtils.gx_GuZhangBase_Ent("/findCarMaintaiRecordList",user)
                .subscribe(object : Subscriber<HttpInEnty<Gx_GuZhangBase_Ent>>(){
                    override fun onNext(t: HttpInEnty<Gx_GuZhangBase_Ent>?) {
                       if (t!=null){
                           onHttpCallBack.onSuccessful(t)
                       }
                        // This runs whether or not t was null, so a null reply ends the request
                        // without any callback.
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        // Every error the stream signals reaches the caller only as the text of
                        // e.toString(), and a null e yields the string "null".
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                })
    }
}
