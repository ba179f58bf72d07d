/*
 * Asks RetrofitUtils for the franchisee list and relays the result to the caller's OnHttpCallBack.
 * Each emitted item goes to onSuccessful, any error goes to onFaild as text, and completion is
 * ignored.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.fragment.contract.KeFufragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils

import rx.Subscriber

class KeFufragmentMod:KeFufragmentCon.IModel {
    override fun findFranchiseesList(onHttpCallBack: OnHttpCallBack<HttpInEnty<List<User>>>) {
        RetrofitUtils.findFranchiseesList().subscribe(object : Subscriber<HttpInEnty<List<User>>>() {
            override fun onNext(t: HttpInEnty<List<User>>?) {
                // The item is asserted non-null with !!, unlike the null checks used by the other
                // models.
                onHttpCallBack.onSuccessful(t!!)
            }

            override fun onCompleted() {
            }


            override fun onError(e: Throwable?) {
                // Kotlin's toString on a nullable Throwable yields the text null when e is null,
                // so onFaild is still called.
                onHttpCallBack.onFaild(e.toString())
            }
        })
    }

}
