/*
 * Implements the GxYongCheTufCon model by sending the caller's JSONObject to the
 * "/findShareCarList" path through RetrofitUtils.gongXiangBaseEnt and reporting the reply to an
 * OnHttpCallBack. The request matches GongXLieBfMod's, except that errors are not logged.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.GxYongCheTufCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class GxYongCheTufMod : GxYongCheTufCon.IModel {
    override fun findShareCarList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findShareCarList",user).subscribe(object :Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
            override fun onError(e: Throwable?) {
                // A null Throwable still yields the string "null" here, since Kotlin's toString()
                // accepts a null receiver.
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                // Null replies are dropped without any callback, and the unsubscribe below limits
                // delivery to one reply.
                if (t!=null){
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }

}
