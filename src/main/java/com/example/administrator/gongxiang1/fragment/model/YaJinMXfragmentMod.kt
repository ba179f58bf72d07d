/*
 * Requests deposit records from /findMemberDepositRecord through RetrofitUtils.depositEntList. The
 * reply, typed as HttpInEnty<List<DepositEnt>>, goes to the callback, and its DepositEnt items
 * have the shape YAjinMXFrRlVAdapter.setData takes. No state is kept.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.YaJinMXfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.DepositEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class YaJinMXfragmentMod : YaJinMXfragmentCon.IModel {
    override fun findMemberDepositRecord(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<DepositEnt>>>) {
        RetrofitUtils.depositEntList("/findMemberDepositRecord", jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<List<DepositEnt>>>() {
                    override fun onNext(t: HttpInEnty<List<DepositEnt>>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        // Unsubscribing after the first value limits each request to one
                        // onSuccessful, and a null value produces no callback at all.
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
