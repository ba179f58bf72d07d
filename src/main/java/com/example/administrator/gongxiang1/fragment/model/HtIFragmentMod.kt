/*
 * Sends a user JSON object to /findReceiptInfoList through RetrofitUtils and delivers a list of
 * FindReceiptInfoListEnt, wrapped in HttpInEnty, to an OnHttpCallBack. The subscriber reports the
 * first non-null item and then unsubscribes. Errors are reported as text through onFaild.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.HTIFragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class HtIFragmentMod : HTIFragmentCon.IModel {
    override fun findReceiptInfoList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindReceiptInfoListEnt>>>) {
        RetrofitUtils
            .findReceiptInfoListEnt("/findReceiptInfoList",user)
            .subscribe(object : Subscriber<HttpInEnty<List<FindReceiptInfoListEnt>>>(){
                override fun onNext(t: HttpInEnty<List<FindReceiptInfoListEnt>>?) {
                    if (t != null) {
                        onHttpCallBack.onSuccessful(t)
                    }
                    // Dropping the subscription here means any later emission is ignored, so the
                    // caller gets at most one success call per request.
                    unsubscribe()
                }

                override fun onCompleted() {

                }

                override fun onError(e: Throwable?) {
                    onHttpCallBack.onFaild(e.toString())
                    unsubscribe()
                }

            })
    }
}
