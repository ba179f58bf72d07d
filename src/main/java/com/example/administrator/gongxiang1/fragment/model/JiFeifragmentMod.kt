/*
 * Looks up the /findPriceRule result for a user JSON object with RetrofitUtils.findPriceRule and
 * reports it to an OnHttpCallBack as HttpInEnty<FindPriceRuleEnt>. Each call creates a new
 * Subscriber, so separate requests share no state. The first non-null item reaches onSuccessful
 * before the subscriber unsubscribes. Failures reach onFaild as the exception's text.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.JiFeifragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class JiFeifragmentMod : JiFeifragmentCon.IModel {
    override fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>) {
        RetrofitUtils
                .findPriceRule("/findPriceRule",user)
                .subscribe(object : Subscriber<HttpInEnty<FindPriceRuleEnt>>(){
                    override fun onNext(t: HttpInEnty<FindPriceRuleEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    // A null Throwable still yields the text "null" here, because Kotlin's
                    // toString accepts a nullable receiver.
                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                })
    }

}
