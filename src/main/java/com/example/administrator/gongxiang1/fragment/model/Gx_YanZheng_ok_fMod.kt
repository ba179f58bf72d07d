/*
 * Requests the /findCarRewardItemsList path through RetrofitUtils, with only the path and no JSON
 * argument, and reports the HttpInEnty result to an OnHttpCallBack. Only the first non-null item
 * reaches onSuccessful, because the subscriber unsubscribes right after it. Errors reach onFaild
 * as text.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_YanZheng_ok_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import rx.Subscriber

class Gx_YanZheng_ok_fMod : Gx_YanZheng_ok_fCon.IModel {
    override fun findCarRewardItemsList(onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils
                .gongXiangBaseEnt("/findCarRewardItemsList")
                .subscribe(object: Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        // Kotlin's toString on a nullable receiver yields the string "null", so
                        // onFaild gets a non-null message even if e is null.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                })
    }
}
