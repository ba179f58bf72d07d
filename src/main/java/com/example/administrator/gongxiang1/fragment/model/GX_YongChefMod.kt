/*
 * Implements the GX_YongChefCon model by turning each request into one RetrofitUtils call and
 * passing the outcome to an OnHttpCallBack. Seven methods send a path string and the caller's
 * JSONObject through RetrofitUtils.gongXiangBaseEnt and share one subscriber shape: errors reach
 * onFaild as text, a non-null first response reaches onSuccessful, and the subscriber then
 * unsubscribes. fileUpload follows the same shape with a File sent through updateDriverInfoHead.
 * getBLDPssd takes the string sn, yields a User and also blanks the "blupsd" preference on
 * failure. The class has no fields, so the calls share no state and may come in any order.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.contract.GX_YongChefCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShouKuanMaEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import java.io.File
import org.json.JSONObject
import rx.Subscriber

class GX_YongChefMod : GX_YongChefCon.IModel {
    override fun saveMemberCarImage(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        // The path string is the only thing that differs between this method and the other six
        // gongXiangBaseEnt callers below.
        RetrofitUtils.gongXiangBaseEnt("/saveMemberCarImage",user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
            override fun onError(e: Throwable?) {
                // e is nullable, and Kotlin's toString() on a null receiver gives the text "null",
                // so onFaild always receives a string.
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }
            // Completion is not passed on; the callback hears only from onNext or onError.
            override fun onCompleted() {
            }
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                // A null response is dropped: neither onSuccessful nor onFaild fires, so the
                // caller gets no callback for it.
                if (t!=null){
                    onHttpCallBack.onSuccessful(t)
                }
                // Unsubscribing after the first item keeps delivery to at most one response per
                // call.
                this.unsubscribe()
            }

        })
    }
    /**
     * Both an error and a null user blank the "blupsd" preference, so a stale value is not kept; only
     * the error is also reported to the callback.
     */
    override fun getBLDPssd(sn: String, onHttpCallBack: OnHttpCallBack<User>) {
        // The response here is a bare User rather than an HttpInEnty wrapper.
        RetrofitUtils.getBLDPssd(sn).subscribe(object :Subscriber<User>(){
            override fun onError(e: Throwable?) {
                // The preference is cleared before onFaild runs, so a callback that reads "blupsd"
                // already sees the blank value.
                SharedPreferenceUtil.write2preference(BaseApplication.context,"blupsd","")
                onHttpCallBack.onFaild(e.toString())
            }

            override fun onCompleted() {
            }
            // This subscriber never unsubscribes itself, so every non-null User emitted is
            // forwarded, not just the first.
            override fun onNext(t: User?) {
                if (t!=null){
                    onHttpCallBack.onSuccessful(t)
                }else{
                    // The caller is told nothing about a null User; only the preference changes.
                    SharedPreferenceUtil.write2preference(BaseApplication.context,"blupsd","")
                }
            }
        })
    }

    override fun fileUpload(file: File, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShouKuanMaEnt>>) {
        // The File is sent with the path "/fileUpload" and the string "photograph", and the reply
        // is typed as ShouKuanMaEnt rather than GongXiangBaseEnt.
        RetrofitUtils.updateDriverInfoHead("/fileUpload","photograph",file).subscribe(object :Subscriber<HttpInEnty<ShouKuanMaEnt>>(){
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }
            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<ShouKuanMaEnt>?) {
                if (t!=null){
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }

        })
    }

    override fun findReturnCarArea(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findReturnCarArea",user).subscribe(object :Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t!=null){
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }

    override fun findMemberCirculationOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findMemberCirculationOrder",user).subscribe(object :Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }
            override fun onCompleted() {
            }
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t!=null){
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }

    override fun getForRemoteCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/getForRemoteCar",user).subscribe(object :Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t!=null){
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }

    override fun affirmReturnCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/affirmReturnCar",user).subscribe(object :Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }
            override fun onCompleted() {
            }
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t!=null){
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }

    override fun getUnlocking(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/getUnlocking",user).subscribe(object :Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t!=null){
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }

    /**
     * This is the last of the seven gongXiangBaseEnt callers, and its error, null and unsubscribe
     * handling matches saveMemberCarImage.
     */
    override fun getCaptivity(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/getCaptivity",user).subscribe(object :Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }
            override fun onCompleted() {
            }
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t!=null){
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }


}
