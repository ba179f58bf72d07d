/*
 * Implements the Gx_BaoXiao_Shuoming_fCon model by sending the caller's JSONObject to the
 * "/findCarMaintainOrderDetails" path through RetrofitUtils.shareCarPriceRuleEnt. The reply, typed
 * as HttpInEnty<ShareCarPriceRuleEnt>, goes to an OnHttpCallBack.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_BaoXiao_Shuoming_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class Gx_BaoXiao_Shuoming_fMod : Gx_BaoXiao_Shuoming_fCon.IModel {
    override fun findCarMaintainOrderDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>) {
        // The reply type is imported from the myview package rather than httpEnty, where the other
        // models' reply types live.
        RetrofitUtils.shareCarPriceRuleEnt("/findCarMaintainOrderDetails",user).subscribe(object :Subscriber<HttpInEnty<ShareCarPriceRuleEnt>>(){
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }
            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<ShareCarPriceRuleEnt>?) {
                // Failures reach onFaild as text, and a null reply reaches neither callback
                // method. The subscriber stops after the first reply.
                if (t!=null){
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }

}
