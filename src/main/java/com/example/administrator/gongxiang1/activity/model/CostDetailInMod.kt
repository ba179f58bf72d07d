/*
 * Fetches pricing rules and cost details by posting the caller's JSON through RetrofitUtils and
 * relaying the parsed reply to an OnHttpCallBack. Each method builds its own inline Rx subscriber
 * with the same shape: forward a non-null reply, report errors as text, and unsubscribe after the
 * first item or error. Three methods share the gongXiangBaseEnt parser and differ only by path;
 * findPriceRule parses into FindPriceRuleEnt.
 */
package com.example.administrator.gongxiang1.activity.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.contract.CostDetailInCon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

/*费用明细  计价规则*/
class CostDetailInMod : CostDetailInCon.IModel {
    /**
     * Chosen by CostDetailPre for every tag except 6602.
     */
    override fun findShareCarPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findShareCarPriceRule", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
            override fun onError(e: Throwable?) {
                // A null Throwable becomes the string null here rather than an exception.
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                // A null reply is skipped, and the unsubscribe below then ends the request, so the
                // callback never fires for it.
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }

    /**
     * Same parser and subscriber as findShareCarPriceRule but a different path; CostDetailPre
     * picks this only when its tag is 6602.
     */
    override fun findShareCarPriceRuleById(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findShareCarPriceRuleById", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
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
     * Cost details come back as GongXiangBaseEnt, the same type the two rule lookups return.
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

    /**
     * The only method here that parses into FindPriceRuleEnt, through RetrofitUtils.findPriceRule.
     */
    override fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>) {
        RetrofitUtils.findPriceRule("/findPriceRule", user).subscribe(object : Subscriber<HttpInEnty<FindPriceRuleEnt>>() {
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<FindPriceRuleEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }
}
