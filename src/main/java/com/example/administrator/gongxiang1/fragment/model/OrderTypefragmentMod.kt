/*
 * Fetches order lists in two variants that differ only in the endpoint path passed to
 * RetrofitUtils.findMemberOrderList. Both parse into HttpInEnty<ShareCarOrderListEnt> and report
 * through the caller's OnHttpCallBack.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.OrderTypefragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrderListEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class OrderTypefragmentMod:OrderTypefragmentCon.IModel{
    //获取未完成订单
    override fun findShareCarOrderUncompletedList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarOrderListEnt>>) {
        RetrofitUtils.findMemberOrderList("/findShareCarOrderUncompletedList", jsonObject).subscribe(object : Subscriber<HttpInEnty<ShareCarOrderListEnt>>() {
            override fun onNext(t: HttpInEnty<ShareCarOrderListEnt>?) {
                // A null item produces no callback, so a caller waiting on this request gets
                // neither success nor failure for it.
                if (t!=null) {
                    onHttpCallBack.onSuccessful(t)
                }

            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                // When e is null, Kotlin's nullable toString passes the text null rather than
                // throwing.
                onHttpCallBack.onFaild(e.toString())
            }

        })
    }

    //获取已完成订单
    override fun findShareCarOrderCompletedList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarOrderListEnt>>) {
        // Uses the same subscriber logic as the uncompleted list, with only the path changed, so
        // any change to the handling has to be made in both.
        RetrofitUtils.findMemberOrderList("/findShareCarOrderCompletedList", jsonObject).subscribe(object : Subscriber<HttpInEnty<ShareCarOrderListEnt>>(){
            override fun onNext(t: HttpInEnty<ShareCarOrderListEnt>?) {
                if (t!=null) {
                    onHttpCallBack.onSuccessful(t)
                }

            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
            }

        })
    }

}
