/*
 * Issues the payment requests: reading and updating rental or shared-car cost details, account
 * payment, payment signing, the member integration update and coupon code lookup. Every method
 * hands its JSONObject to the RetrofitUtils factory for its reply type and subscribes an anonymous
 * Subscriber. That Subscriber turns the first non-null value into onSuccessful, or an error into
 * onFaild with e.toString(). Three methods, paySign, updateMemberIntegration and
 * findCouponCodeList, take zhiFuFragmentTag and pick between two factories for the same path. The
 * rest always use one factory. The class has no fields, so calls may run in any order or overlap.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.ZhiFufCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.couponListEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

/**
 * 支付。zhiFuFragmentTag 为 1（共享汽车）时走共享汽车服务地址（…1 方法）
 */
class ZhiFufMod : ZhiFufCon.IModel {
    /**
     * Posts to /updateCarRentalDetails and decodes the reply as ZuCheBaseEnt, the same type
     * findCarRentalDetails reads from /findCarRentalDetails.
     */
    override fun updateCarRentalDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {
        RetrofitUtils.zuCheBaseEnt("/updateCarRentalDetails", user).subscribe(object : Subscriber<HttpInEnty<ZuCheBaseEnt>>() {
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<ZuCheBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                // Dropping the subscription after the first value keeps each request to a single
                // onSuccessful, and a null value reaches neither callback.
                this.unsubscribe()
            }
        })
    }

    /**
     * Posts to /updateShareCostDetails, and its reply type GongXiangBaseEnt is shared with
     * findShareCarCostDetails and accountPay.
     */
    override fun updateShareCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/updateShareCostDetails", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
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
                this.unsubscribe()
            }
        })
    }

    /**
     * The method name and the path differ: the request goes to /wxAppPaySign and the reply is
     * decoded as WeiChatPlayEnt.
     */
    override fun wChatpaySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>) {
        RetrofitUtils.weiChatPlayEnt("/wxAppPaySign", user).subscribe(object : Subscriber<HttpInEnty<WeiChatPlayEnt>>() {
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<WeiChatPlayEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }

    /**
     * Reads /findShareCarCostDetails and yields the same GongXiangBaseEnt type as
     * updateShareCostDetails, so a caller can treat both replies alike.
     */
    override fun findShareCarCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findShareCarCostDetails", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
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
                this.unsubscribe()
            }
        })
    }

    override fun findCarRentalDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {
        RetrofitUtils.zuCheBaseEnt("/findCarRentalDetails", user).subscribe(object : Subscriber<HttpInEnty<ZuCheBaseEnt>>() {
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<ZuCheBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }

    /**
     * Posts to /accountPay, and success and failure are reported the same way as in the other
     * GongXiangBaseEnt calls.
     */
    override fun accountPay(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/accountPay", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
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
                this.unsubscribe()
            }
        })
    }

    /**
     * zhiFuFragmentTag chooses the factory and nothing else, so the path /paySign and the reply
     * type HttpInEnty<String> stay the same. For example, tag 1 calls retrofitUtilsString1, while
     * 0, 2 or any other value calls retrofitUtilsString.
     */
    override fun paySign(user: JSONObject, zhiFuFragmentTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>) {
        val observable = if (zhiFuFragmentTag == 1) RetrofitUtils.retrofitUtilsString1("/paySign", user) else RetrofitUtils.retrofitUtilsString("/paySign", user)
        observable.subscribe(object : Subscriber<HttpInEnty<String>>() {
            // A null e is forwarded as the text null, since toString() on a nullable Kotlin
            // reference does not throw.
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            // The payload of this reply is a plain String wrapped in HttpInEnty.
            override fun onNext(t: HttpInEnty<String>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }

    /**
     * The tag rule matches paySign: only tag 1 selects UpdateMemberIntegrationEnt1, and the path
     * /updateMemberIntegration and the reply type do not change.
     */
    override fun updateMemberIntegration(user: JSONObject, zhiFuFragmentTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>) {
        val observable = if (zhiFuFragmentTag == 1) RetrofitUtils.UpdateMemberIntegrationEnt1("/updateMemberIntegration", user) else RetrofitUtils.UpdateMemberIntegrationEnt("/updateMemberIntegration", user)
        observable.subscribe(object : Subscriber<HttpInEnty<UpdateMemberIntegrationEnt>>() {
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<UpdateMemberIntegrationEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }

    /**
     * Tag 1 uses couponListEnt1 and every other tag uses couponListEnt, the factory that
     * YouHuiJuanfModel.findCouponCodeList also calls for this path.
     */
    override fun findCouponCodeList(user: JSONObject, zhiFuFragmentTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>) {
        val observable = if (zhiFuFragmentTag == 1) RetrofitUtils.couponListEnt1("/findCouponCodeList", user) else RetrofitUtils.couponListEnt("/findCouponCodeList", user)
        observable.subscribe(object : Subscriber<HttpInEnty<couponListEnt>>() {
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<couponListEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }
}
