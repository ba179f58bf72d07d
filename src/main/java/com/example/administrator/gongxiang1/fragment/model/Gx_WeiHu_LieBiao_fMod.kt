/*
 * Fetches the maintenance order list. findCarMaintainOrderList sends the caller's JSONObject to
 * /findCarMaintainOrderList through RetrofitUtils.shareCarPriceRuleEnt. It reports a non-null
 * reply to OnHttpCallBack.onSuccessful and an error as text to onFaild.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_WeiHu_lieBiao_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

/**
 * 获得车辆维护订单列表
 */
class Gx_WeiHu_LieBiao_fMod : Gx_WeiHu_lieBiao_fCon.IModel {
    override fun findCarMaintainOrderList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>) {
        RetrofitUtils.shareCarPriceRuleEnt("/findCarMaintainOrderList",user)
                .subscribe(object : Subscriber<HttpInEnty<ShareCarPriceRuleEnt>>(){
                    // A null reply is dropped without any callback. After the first item the
                    // subscription is released, so onCompleted has nothing left to report.
                    override fun onNext(t: HttpInEnty<ShareCarPriceRuleEnt>?) {
                        t?.let {   onHttpCallBack.onSuccessful(it)}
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
