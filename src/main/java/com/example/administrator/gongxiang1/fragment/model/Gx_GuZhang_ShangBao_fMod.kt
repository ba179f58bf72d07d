/*
 * Backs the fault-report screen: one call loads the list of failure items, and the other uploads a
 * report with its pictures. Both use one-shot subscribers that forward the first reply to
 * onSuccessful, drop the subscription, and send failures to onFaild as text. No state is shared,
 * so the caller decides the order of the two calls.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_GuZhang_ShangBao_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.Gx_GuZhangBase_Ent
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber
import java.io.File

class Gx_GuZhang_ShangBao_fMod : Gx_GuZhang_ShangBao_fCon.IModel {
    override fun findCarFailureItemList(onHttpCallBack: OnHttpCallBack<HttpInEnty<Gx_GuZhangBase_Ent>>) {
        // Takes no request body; only the path is passed.
        RetrofitUtils.gx_GuZhangBase_Ent("/findCarFailureItemList")
                .subscribe(object : Subscriber<HttpInEnty<Gx_GuZhangBase_Ent>>() {
                    override fun onNext(t: HttpInEnty<Gx_GuZhangBase_Ent>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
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

    override fun saveCarMaintaiRecord(fileName: MutableList<String>, files: MutableList<File>, user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        // This method receives the lists before user, but updatecomplainInfoIcon takes user first,
        // so the arguments are reordered when passed on. Nothing here checks that fileName and
        // files have matching lengths.
        RetrofitUtils.updatecomplainInfoIcon("/saveCarMaintaiRecord", user, fileName, files)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onNext(t: HttpInEnty<Data>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        // Ends the subscription after the first reply, null or not; a null reply
                        // calls neither callback.
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        // The throwable is reduced to its toString text, which is "null" if the
                        // throwable is null.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }
                })
    }
}
