/*
 * Fetches the car-sharing screen's verification state and its notice text. Each call has its own
 * subscriber that forwards the reply to the caller's OnHttpCallBack. getAuthentication posts the
 * caller's JSON, while setCallboard sends no body and expects a plain string payload.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.CarSharingfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

/*共享汽车  认证状态和公告*/
class CarSharingfragmentMod : CarSharingfragmentCon.IModel {
    override fun getAuthentication(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/getAuthentication", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                // Unsubscribing after the first reply means the callback fires at most once per
                // call, and a null reply fires nothing.
                this.unsubscribe()
            }
        })
    }

    override fun setCallboard(onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>) {
        // No request body is passed here, unlike getAuthentication; only the path goes to
        // retrofitUtilsString.
        RetrofitUtils.retrofitUtilsString("/setCallboard").subscribe(object : Subscriber<HttpInEnty<String>>() {
            override fun onError(e: Throwable?) {
                // Only the throwable's text is passed on; a null e arrives as "null".
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<String>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }
}
