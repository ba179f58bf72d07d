/*
 * Loads coupon lists from two endpoints, /findMemberCouponList for youHuiJuan and
 * /findCouponCodeList for findCouponCodeList. Both replies are decoded as
 * HttpInEnty<couponListEnt> by RetrofitUtils.couponListEnt. A private helper makes the Subscriber,
 * so both methods report results identically.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.YouHuiJuanfContract
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.couponListEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class YouHuiJuanfModel : YouHuiJuanfContract.Model {
    override fun youHuiJuan(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>) {
        RetrofitUtils.couponListEnt("/findMemberCouponList", user).subscribe(subscriber(onHttpCallBack))
    }

    override fun findCouponCodeList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>) {
        RetrofitUtils.couponListEnt("/findCouponCodeList", user).subscribe(subscriber(onHttpCallBack))
    }

    /**
     * Returns a new Subscriber on each call. It forwards the first non-null value or the error
     * text, then unsubscribes, and a null value calls neither method of onHttpCallBack.
     */
    private fun subscriber(onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>) = object : Subscriber<HttpInEnty<couponListEnt>>() {
        override fun onNext(t: HttpInEnty<couponListEnt>?) {
            if (t != null) {
                onHttpCallBack.onSuccessful(t)
            }
            unsubscribe()
        }

        override fun onCompleted() {
        }

        override fun onError(e: Throwable?) {
            onHttpCallBack.onFaild(e.toString())
            unsubscribe()
        }
    }
}
