/*
 * Fetches rental and area data for its screen and forwards the first ZuCheBaseEnt reply, or the
 * error text, to the caller.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.DianDanfCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class DianDanfMod : DianDanfCon.IModel {
    override fun findCarRentalAndAreaList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {
        RetrofitUtils.zuCheBaseEnt("/findCarRentalAndAreaList", user).subscribe(object : Subscriber<HttpInEnty<ZuCheBaseEnt>>() {
            override fun onNext(t: HttpInEnty<ZuCheBaseEnt>?) {
                if (t != null) onHttpCallBack.onSuccessful(t)
                // Unsubscribing here means only the first emitted reply is ever delivered; a null
                // one is dropped silently.
                unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                // A transport failure arrives as the throwable's toString, or as "null" for a null
                // throwable.
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()
            }
        })
    }
}
