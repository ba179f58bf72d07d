/*
 * Loads the orders linked to one invoice and passes the first parsed reply to the caller's
 * callback, or the error text on failure.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.FPXGdingfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.findReceiptInfoOrderListEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class FPXGdingfragmentMod : FPXGdingfragmentCon.IModel {
    override fun findReceiptInfoOrderList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<findReceiptInfoOrderListEnt>>) {
        // The JSON is sent unchanged, so the caller sets whichever fields identify the invoice.
        RetrofitUtils.findReceiptInfoOrderListEnt("/findReceiptInfoOrderList", user)
                .subscribe(object : Subscriber<HttpInEnty<findReceiptInfoOrderListEnt>>() {
                    override fun onNext(t: HttpInEnty<findReceiptInfoOrderListEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        // Ends the subscription after the first reply, so later emissions, if any,
                        // never reach onSuccessful.
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        // toString on a null throwable yields "null", so onFaild here always
                        // receives a string.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }
                })
    }
}
