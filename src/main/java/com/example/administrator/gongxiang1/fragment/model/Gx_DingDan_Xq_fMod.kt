/*
 * Loads a car maintenance order's details as ShareCarPriceRuleEnt and reports the first reply, or
 * the error text, through OnHttpCallBack.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_DingDan_xq__fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class Gx_DingDan_Xq_fMod : Gx_DingDan_xq__fCon.IModel {
    override fun findCarMaintainOrderDetails(json: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>) {
        RetrofitUtils.shareCarPriceRuleEnt("/findCarMaintainOrderDetails", json)
                .subscribe(object : Subscriber<HttpInEnty<ShareCarPriceRuleEnt>>() {
                    override fun onNext(t: HttpInEnty<ShareCarPriceRuleEnt>?) {
                        // let skips the callback for a null reply, the same as the if-checks in
                        // the sibling models.
                        t?.let { onHttpCallBack.onSuccessful(it) }
                        // Runs whether or not the reply was null, so no later emission is
                        // delivered.
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        // e.toString() on a null throwable gives "null", so onFaild still receives
                        // a string.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }
                })
    }
}
