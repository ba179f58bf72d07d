/*
 * Posts the given JSON to /findcomplainInfoList through RetrofitUtils.findcomplainInfoListEnt. It
 * relays a non-null HttpInEnty<findcomplainInfoListEnt> to onSuccessful, or the error text to
 * onFaild, on the presenter's OnHttpCallBack. Each call uses its own Subscriber, which
 * unsubscribes after its first event.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.TouSufragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.findcomplainInfoListEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

//投诉fragmentModel
class TouSufragmentMod : TouSufragmentCon.IModel {
    override fun findcomplainInfoList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<findcomplainInfoListEnt>>) {
        // The returned observable is subscribed immediately, and nothing is kept, so the caller
        // cannot cancel the request from here.
        RetrofitUtils.findcomplainInfoListEnt("/findcomplainInfoList", user)
                .subscribe(object : Subscriber<HttpInEnty<findcomplainInfoListEnt>>() {
                    override fun onNext(t: HttpInEnty<findcomplainInfoListEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        // After the first item, whether it was null or not, the Subscriber
                        // detaches, so a null reply produces no callback at all.
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        // The error reaches the presenter only as its toString text, and the
                        // Subscriber then detaches.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }
                })
    }
}
