/*
 * Sends the car-detail screen's requests: the member's verification state, the car itself, saving
 * car images, a photo upload, and the order. Each method builds its own one-shot subscriber. That
 * subscriber forwards the first reply to onSuccessful, drops the subscription, and reports
 * failures to onFaild as text. No state is shared between calls, so ordering is left to the
 * caller.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.GXXiangQingfCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShouKuanMaEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import java.io.File
import org.json.JSONObject
import rx.Subscriber

/*车辆详情  认证、车辆、验车照片和下单*/
class GX_XiangQingfMod : GXXiangQingfCon.IModel {
    /**
     * Also used by CarSharingfragmentMod and GX_YanZhengfMod, with the same /getAuthentication
     * path and handling.
     */
    override fun getAuthentication(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/getAuthentication", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                // onFaild gets e.toString(), which is "null" when e is null.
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
     * The caller's JSON is posted unchanged to /findShareCar, and the reply is parsed as
     * GongXiangBaseEnt.
     */
    override fun findShareCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findShareCar", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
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
     * Takes JSON only; no file is attached in this request.
     */
    override fun saveMemberCarImage(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/saveMemberCarImage", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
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

    override fun fileUpload(file: File, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShouKuanMaEnt>>) {
        // Passes the literal "photograph" where CUTfragmentMod passes a JSON object, so this is a
        // different overload of updateDriverInfoHead. The reply is read as ShouKuanMaEnt, whose
        // only field is photographUrl.
        RetrofitUtils.updateDriverInfoHead("/fileUpload", "photograph", file).subscribe(object : Subscriber<HttpInEnty<ShouKuanMaEnt>>() {
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            // A null reply is dropped without calling either callback, so the caller must not wait
            // on one.
            override fun onNext(t: HttpInEnty<ShouKuanMaEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }

    /**
     * Posts the order JSON; the reply is delivered once and the subscription dropped, exactly as
     * with the other GongXiangBaseEnt calls here.
     */
    override fun saveShareCarOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/saveShareCarOrder", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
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
