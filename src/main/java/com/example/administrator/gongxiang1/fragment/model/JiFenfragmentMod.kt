/*
 * Requests /findMemberIntegrationDetailList for a user JSON object through RetrofitUtils and
 * forwards the memberIntegrationDetailListEnt reply to an OnHttpCallBack. The subscriber never
 * unsubscribes itself, so every emitted item reaches onSuccessful. The subscription ends with the
 * stream's own completion or error.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.JiFenfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.memberIntegrationDetailListEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class JiFenfragmentMod : JiFenfragmentCon.IModel {
    override fun findMemberIntegrationDetailList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<memberIntegrationDetailListEnt>>) {
        RetrofitUtils
                .memberIntegrationDetailListEnt("/findMemberIntegrationDetailList",user)
                .subscribe(object : Subscriber<HttpInEnty<memberIntegrationDetailListEnt>>(){
                    // The item type is non-null here, so no null check comes before the success
                    // callback.
                    override fun onNext(t: HttpInEnty<memberIntegrationDetailListEnt>) {
                        onHttpCallBack.onSuccessful(t)
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                    }

                })
    }
}
