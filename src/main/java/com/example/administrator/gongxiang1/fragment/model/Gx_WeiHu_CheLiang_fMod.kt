/*
 * Sends three requests through RetrofitUtils: the /findCarRewardItemsList list, which takes no
 * body, and /findCarMaintenanceTasks and /saveCarMaintainOrder, which send the caller's
 * JSONObject. Each method subscribes with an RxJava Subscriber and passes the result to the
 * supplied OnHttpCallBack. A non-null item goes to onSuccessful, and an error goes to onFaild as
 * text. The class keeps no state, so the methods may be called in any order.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_WeiHu_CheLiang_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

/**
 * 1 获得车辆维修标准
 * 2 获得故障车辆列表；
 * 3 保存车辆故障订单；
 */
class Gx_WeiHu_CheLiang_fMod : Gx_WeiHu_CheLiang_fCon.IModel {
    /**
     * RetrofitUtils.gongXiangBaseEnt is called with the path alone, and the reply is typed
     * HttpInEnty<GongXiangBaseEnt>.
     */
    override fun findCarRewardItemsList(onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findCarRewardItemsList")
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
                    // A null item is skipped, but the subscriber still unsubscribes, so the caller
                    // then hears from neither onSuccessful nor onFaild.
                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                        t?.let { onHttpCallBack.onSuccessful(it) }
                        unsubscribe()
                    }

                    // Empty, because onNext already delivers the result and unsubscribes after the
                    // first item.
                    override fun onCompleted() {
                    }

                    // e is nullable, and Kotlin's toString on a null Throwable gives the text
                    // "null", so onFaild always receives a string.
                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                })

    }

    /**
     * Sends the caller's JSONObject to /saveCarMaintainOrder and reports the
     * HttpInEnty<ShareCarPriceRuleEnt> reply the same way as findCarRewardItemsList.
     */
    override fun saveCarMaintainOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>) {
        RetrofitUtils.shareCarPriceRuleEnt("/saveCarMaintainOrder",user)
                .subscribe(object : Subscriber<HttpInEnty<ShareCarPriceRuleEnt>>(){
                    override fun onNext(t: HttpInEnty<ShareCarPriceRuleEnt>?) {
                        t?.let {  onHttpCallBack.onSuccessful(it)}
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

    /**
     * Follows the same flow as saveCarMaintainOrder. Only the endpoint path differs.
     */
    override fun findCarMaintenanceTasks(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>) {
        RetrofitUtils.shareCarPriceRuleEnt("/findCarMaintenanceTasks",user)
                .subscribe(object : Subscriber<HttpInEnty<ShareCarPriceRuleEnt>>(){
                    override fun onNext(t: HttpInEnty<ShareCarPriceRuleEnt>?) {
                        t?.let {  onHttpCallBack.onSuccessful(it)}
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
