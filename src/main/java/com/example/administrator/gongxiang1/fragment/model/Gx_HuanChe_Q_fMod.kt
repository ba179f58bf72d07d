/*
 * Sends three park queries to the server and hands each decoded reply to the caller's
 * OnHttpCallBack. findPark asks /findPark and expects a ParkListEnt payload. findParkList and
 * findReturnCarArea ask /findParkList and /findReturnCarArea and expect GongXiangBaseEnt. Each
 * method passes its JSONObject straight to a RetrofitUtils factory and subscribes an anonymous
 * Subscriber. The class keeps no state, so the three calls can be made in any order.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_HuanChe_Q_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ParkListEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class Gx_HuanChe_Q_fMod : Gx_HuanChe_Q_fCon.IModel {
    override fun findPark(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ParkListEnt>>) {
        RetrofitUtils.parkListEnt("/findPark", user).subscribe(object : Subscriber<HttpInEnty<ParkListEnt>>() {
            // The error is passed on as e.toString(), and a null e still yields the text null
            // instead of throwing.
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<ParkListEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                // Unsubscribing after the first value means at most one onSuccessful per call, and
                // a null value reaches neither onSuccessful nor onFaild.
                this.unsubscribe()
            }
        })
    }

    override fun findParkList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findParkList", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }

    /**
     * The flow matches findParkList, and only the path differs.
     */
    override fun findReturnCarArea(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findReturnCarArea", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }
}
