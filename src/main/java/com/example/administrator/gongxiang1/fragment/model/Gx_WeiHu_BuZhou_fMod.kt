/*
 * Fetches the list of car maintenance steps from /findcarMaintenanceStepsList without any request
 * body. It passes the reply to the callback as HttpInEnty<GongXiangBaseEnt>, or the error text to
 * onFaild.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_WeiHu_BuZhou_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils

import rx.Subscriber

class Gx_WeiHu_BuZhou_fMod : Gx_WeiHu_BuZhou_fCon.IModel {
    override fun findcarMaintenanceStepsList(onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findcarMaintenanceStepsList")
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
                    // Unlike the other models, t is declared non-null here and passed on without a
                    // null test. The subscription is dropped after this first item.
                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>) {
                        onHttpCallBack.onSuccessful(t)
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
