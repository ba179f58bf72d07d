/*
 * Sends the feedback screen's requests, and all of them report through one shared subscriber
 * factory. Three calls post JSON and parse FindFeedEnts directly. saveFeedbackIcon instead uploads
 * pictures through the Data-typed upload call and maps that reply onto a FindFeedEnts envelope
 * that keeps only code and msg.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.FanKuifragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindFeedEnts
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

//反馈意见model
class FanKuifragmentMod : FanKuifragmentCon.IModel {
    override fun findFeedback(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>) {
        RetrofitUtils.findFeedEnt("/findFeedback", user).subscribe(subscriber(onHttpCallBack))
    }

    override fun saveFeedback(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>) {
        RetrofitUtils.findFeedEnt("/saveFeedback", user).subscribe(subscriber(onHttpCallBack))
    }

    override fun findFeedbackList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>) {
        RetrofitUtils.findFeedEnt("/findFeedbackList", user).subscribe(subscriber(onHttpCallBack))
    }

    override fun saveFeedbackIcon(user: JSONObject, strings: List<String>, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>) {
        // 图片上传只有返回 Data 的调用；上传结果只用 code 和 msg，转成本页的结果类型
        RetrofitUtils.updatecomplainInfoIcon("/saveFeedbackIcon", user, strings)
                .map { t ->
                    val enty = HttpInEnty<FindFeedEnts>()
                    // Only code and msg are copied; the Data payload is dropped, so the callback
                    // gets no body from an upload.
                    enty.code = t.code
                    enty.msg = t.msg
                    enty
                }
                .subscribe(subscriber(onHttpCallBack))
    }

    /**
     * Builds a fresh subscriber for each call, because an RxJava Subscriber stays unsubscribed and
     * cannot be reused.
     */
    private fun subscriber(onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>) = object : Subscriber<HttpInEnty<FindFeedEnts>>() {
        override fun onNext(t: HttpInEnty<FindFeedEnts>?) {
            if (t != null) onHttpCallBack.onSuccessful(t)
            // Only the first reply is delivered; a null one reaches neither callback.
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
