/*
 * Supports the submission step. It fetches the car return area through
 * RetrofitUtils.gongXiangBaseEnt and the completed-maintenance details through retrofitUtils1. It
 * submits a maintenance order with files through updatecomplainInfoIcon, which takes both the
 * files and a list of names. Every method reports a non-null reply to OnHttpCallBack.onSuccessful
 * and an error as text to onFaild, then unsubscribes. The class itself keeps no state.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_WeiHu_tiJiao_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import java.io.File
import org.json.JSONObject
import rx.Subscriber

/**
 * 1、获得还车区域：
 * 2、获得任务详细：
 * 3、提交拍照相关提交
 */
class Gx_WeiHu_tiJiao_fMod : Gx_WeiHu_tiJiao_fCon.IModel {
    /**
     * Sends the caller's JSONObject to /findReturnCarArea, and the reply is typed
     * HttpInEnty<GongXiangBaseEnt>.
     */
    override fun findReturnCarArea(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findReturnCarArea",user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                        t?.let {   onHttpCallBack.onSuccessful(it)}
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
     * Unlike findReturnCarArea, the request is built by RetrofitUtils.retrofitUtils1 and the reply
     * is typed HttpInEnty<Data>.
     */
    override fun findCompleteMaintenance(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils1("/findCompleteMaintenance",user)
                .subscribe(object : Subscriber<HttpInEnty<Data>>(){
                    override fun onNext(t: HttpInEnty<Data>?) {
                        t?.let {   onHttpCallBack.onSuccessful(it)}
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
     * The method receives files before fileName but passes fileName before files to
     * updatecomplainInfoIcon, so keep that order when changing either signature.
     */
    override fun carMaintainOrderSubmit(user: JSONObject, files: MutableList<File>, fileName: MutableList<String>, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.updatecomplainInfoIcon("/carMaintainOrderSubmit",user,fileName,files)
                .subscribe(object : Subscriber<HttpInEnty<Data>>(){
                    // A null reply ends the subscription without calling the callback, so the
                    // caller gets no signal for that case.
                    override fun onNext(t: HttpInEnty<Data>?) {
                        t?.let {  onHttpCallBack.onSuccessful(it)}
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
