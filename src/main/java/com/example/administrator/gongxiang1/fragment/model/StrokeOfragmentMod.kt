/*
 * Posts the given JSON to /findAvailableReceiptInfoOrderList through
 * RetrofitUtils.receiptInfoOrderListEnt. It then reports the HttpInEnty<ReceiptInfoOrderListEnt>
 * reply through onSuccessful, or the error text through onFaild, to the presenter's
 * OnHttpCallBack.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.StrokeOFragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ReceiptInfoOrderListEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class StrokeOfragmentMod : StrokeOFragmentCon.IModel {
    override fun findAvailableReceiptInfoOrderList(jsonObject: JSONObject,
                                                   onHttpCallBack: OnHttpCallBack<HttpInEnty<ReceiptInfoOrderListEnt>>) {
        // Each call subscribes its own Subscriber, so overlapping calls report to their own
        // callbacks independently.
        RetrofitUtils.receiptInfoOrderListEnt("/findAvailableReceiptInfoOrderList", jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<ReceiptInfoOrderListEnt>>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        // Detaches the Subscriber after the failure has been reported.
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<ReceiptInfoOrderListEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        // Unsubscribing after the first item stops later items from reaching the
                        // callback. If that first item is null, the call finishes without
                        // notifying the presenter.
                        unsubscribe()
                    }
                })
    }
}
