/*
 * Loads maintenance item lists and maintenance task lists from the server.
 * findCarMaintenanceItemList calls /findCarMaintenanceItemList with no request body.
 * findCarMaintenanceTasksList forwards the caller's JSONObject to /findCarMaintenanceTasksList.
 * Both go through RetrofitUtils.gongXiangBaseEnt and report to an OnHttpCallBack typed
 * HttpInEnty<GongXiangBaseEnt>. Neither method keeps state between calls.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_WeiHu_Xiang_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

/**
 * 获得维护工单列表
 * 获得已入库的车辆维护配件项
 */
class Gx_WeiHu_Xiang_fMod : Gx_WeiHu_Xiang_fCon.IModel {

    override fun findCarMaintenanceItemList(onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findCarMaintenanceItemList")
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
                    // Here t is declared non-null, unlike in most models. A null item fails
                    // Kotlin's parameter check instead of being skipped.
                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                    // Empty, because onNext already hands the result to onSuccessful and
                    // unsubscribes, so nothing remains to report here.
                    override fun onCompleted() {
                    }

                    // The caller gets e.toString(), which is the exception's class name and
                    // message, or "null" when e is null.
                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                })
    }

    /**
     * Unlike findCarMaintenanceItemList, this request carries the caller's JSONObject, passed
     * unchanged as the second RetrofitUtils argument.
     */
    override fun findCarMaintenanceTasksList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findCarMaintenanceTasksList", jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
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
