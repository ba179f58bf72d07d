/*
 * Posts the caller's JSON to /findcomplainInfoDetails through
 * RetrofitUtils.findcomplainInfoDetails. It then passes the HttpInEnty<FindcomplainInfoDetailEnt>
 * reply, or the error's text, to the presenter's OnHttpCallBack.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.TouSuJMfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindcomplainInfoDetailEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

//投诉详情Model
class TouSuJMfragmentMod:TouSuJMfragmentCon.IModel {
    override fun findcomplainInfoDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindcomplainInfoDetailEnt>>) {
        // A fresh anonymous Subscriber is attached on every call, and it holds the callback for
        // that request only.
        RetrofitUtils.findcomplainInfoDetails("/findcomplainInfoDetails",user).subscribe(object :Subscriber<HttpInEnty<FindcomplainInfoDetailEnt>>(){
            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
               onHttpCallBack.onFaild(e.toString())
               // Releases the subscription once the failure text has been sent to onFaild.
               unsubscribe()
            }

            override fun onNext(t: HttpInEnty<FindcomplainInfoDetailEnt>?) {
                if (t!=null){
                    onHttpCallBack.onSuccessful(t)
                }
                // Runs even when t is null, so a null first item ends the call without any
                // callback to the presenter.
                unsubscribe()
            }

        })
    }
}
