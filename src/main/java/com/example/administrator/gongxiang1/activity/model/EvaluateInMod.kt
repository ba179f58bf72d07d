/*
 * Loads the list of evaluation content and saves a ride evaluation, each by posting the caller's
 * JSON through RetrofitUtils and relaying the reply to an OnHttpCallBack. Every call has its own
 * inline subscriber that forwards at most one non-null reply and unsubscribes after the first item
 * or error.
 */
package com.example.administrator.gongxiang1.activity.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.contract.EvaluateInCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.PingJiaEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class EvaluateInMod : EvaluateInCon.IModel {
    /**
     * The reply parses into a list of PingJiaEnt wrapped in HttpInEnty.
     */
    override fun findEvaluationContentList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<PingJiaEnt>>>) {
        RetrofitUtils.findEvaluationContentList("/findEvaluationContentList", user).subscribe(object : Subscriber<HttpInEnty<List<PingJiaEnt>>>() {
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<List<PingJiaEnt>>?) {
                // A null reply calls neither onSuccessful nor onFaild.
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }

    /**
     * Uses the plain retrofitUtils call, whose reply type is HttpInEnty<Data>.
     */
    override fun saveShareCarEvaluate(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/saveShareCarEvaluate", user).subscribe(object : Subscriber<HttpInEnty<Data>>() {
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<Data>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }
}
