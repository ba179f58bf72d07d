/*
 * Fetches the /findMaintainIncome result for a user JSON object through
 * RetrofitUtils.gongXiangBaseEnt and passes it to an OnHttpCallBack. The first non-null item goes
 * to onSuccessful and ends the subscription. An error reaches onFaild as its toString text.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_ShouRu_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class Gx_shouRu_fMod : Gx_ShouRu_fCon.IModel {
    override fun findMaintainIncome(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils
            .gongXiangBaseEnt("/findMaintainIncome",user)
            .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
                override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                    if (t != null) {
                        onHttpCallBack.onSuccessful(t)
                    }
                    unsubscribe()
                }

                // Nothing happens on completion, so a stream that completes without emitting any
                // item calls neither callback.
                override fun onCompleted() {

                }

                override fun onError(e: Throwable?) {
                    onHttpCallBack.onFaild(e.toString())
                    unsubscribe()
                }

            })
    }
}
