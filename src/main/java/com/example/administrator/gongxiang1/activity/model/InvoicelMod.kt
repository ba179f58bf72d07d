/*
 * Saves a member's receipt details by posting the caller's JSON through RetrofitUtils. It reports
 * the Data reply or the error text to an OnHttpCallBack, at most once per request.
 */
package com.example.administrator.gongxiang1.activity.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.contract.InvoiceInCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class InvoicelMod : InvoiceInCon.IModel {
    override fun saveMemberReceiptInfo(json: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/saveMemberReceiptInfo", json)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onNext(t: HttpInEnty<Data>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        // Unsubscribing after the first item stops any later emissions, so
                        // onSuccessful runs at most once.
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        // InvoicelPre turns this failure into a reply with code -1, so the view
                        // sees both outcomes through one method.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }
                })
    }
}
