/*
 * Wraps three server calls: reading a member's refund data, saving it, and uploading a file. Each
 * method subscribes to an observable from a RetrofitUtils helper. It forwards the first non-null
 * reply to OnHttpCallBack.onSuccessful, or an error's text to onFaild, and then unsubscribes. The
 * methods share no state and impose no call order, so any sequencing between them is left to the
 * caller.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_ShouKuanMa_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShouKuanMaEnt
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils

import java.io.File

import org.json.JSONObject

import rx.Subscriber

class Gx_ShouKuanMa_fMod : Gx_ShouKuanMa_fCon.IModel {
    /**
     * Uses the shareCarPriceRuleEnt helper, so the reply is typed as ShareCarPriceRuleEnt rather
     * than the ShouKuanMaEnt used by the other two methods.
     */
    override fun findMemberRefund(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>) {
        RetrofitUtils.shareCarPriceRuleEnt("/findMemberRefund",user)
                .subscribe(object : Subscriber<HttpInEnty<ShareCarPriceRuleEnt>>(){
                    override fun onNext(t: HttpInEnty<ShareCarPriceRuleEnt>?) {
                       if (t!=null){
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

    /**
     * Posts the caller's JSON to /saveMemberRefund through a helper of its own. The reply type
     * matches the one fileUpload gets.
     */
    override fun saveMemberRefund(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShouKuanMaEnt>>) {
        RetrofitUtils.saveMemberRefund("/saveMemberRefund",user)
                .subscribe(object : Subscriber<HttpInEnty<ShouKuanMaEnt>>(){
                    override fun onNext(t: HttpInEnty<ShouKuanMaEnt>?) {
                        if (t!=null){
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

    override fun fileUpload(file: File, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShouKuanMaEnt>>) {
        // Passes the path, the field name "photograph" and the file to the updateDriverInfoHead
        // helper. The file is not checked here before it is handed over.
        RetrofitUtils.updateDriverInfoHead("/fileUpload","photograph",file)
                .subscribe(object : Subscriber<HttpInEnty<ShouKuanMaEnt>>(){
                    override fun onNext(t: HttpInEnty<ShouKuanMaEnt>?) {
                        if (t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        // As in the other methods, a null reply triggers no callback but still
                        // ends the subscription.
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
