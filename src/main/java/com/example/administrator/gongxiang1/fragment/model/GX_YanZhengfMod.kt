/*
 * Sends the verification screen's identity, licence, integral and deposit-payment requests. Every
 * method only picks a RetrofitUtils call and path, then hands the resulting Observable to the
 * generic send helper. As a result, all of them report the same way: the first reply goes to
 * onSuccessful and errors go to onFaild as text. Photo uploads pass separate name and file lists
 * and come back typed as Data, while the payment calls return WeiChatPlayEnt or a plain String.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.GX_YanZhengfCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Observable
import rx.Subscriber
import java.io.File

/**
 * Verification and deposit requests of the verification screen.
 */
class GX_YanZhengfMod : GX_YanZhengfCon.IModel {

    override fun getAuthentication(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        send(RetrofitUtils.gongXiangBaseEnt("/getAuthentication", user), onHttpCallBack)
    }

    override fun findMemberCashPledgePay(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        send(RetrofitUtils.gongXiangBaseEnt("/findMemberCashPledgePay", user), onHttpCallBack)
    }

    override fun updateMemberCertification(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        send(RetrofitUtils.gongXiangBaseEnt("/updateMemberCertification", user), onHttpCallBack)
    }

    override fun updateMemberCertificationPhotograph(user: JSONObject, fileNames: List<String>, files: List<File>, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        // Names and files are passed as two separate lists; nothing here checks that their lengths
        // match.
        send(RetrofitUtils.updatecomplainInfoIcon("/updateMemberCertificationPhotograph", user, fileNames, files), onHttpCallBack)
    }

    override fun updateMemberDrivingLicence(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        send(RetrofitUtils.gongXiangBaseEnt("/updateMemberDrivingLicence", user), onHttpCallBack)
    }

    override fun updateMemberDrivingLicencePhotograph(user: JSONObject, fileNames: List<String>, files: List<File>, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        send(RetrofitUtils.updatecomplainInfoIcon("/updateMemberDrivingLicencePhotograph", user, fileNames, files), onHttpCallBack)
    }

    override fun updateMemberIntegration(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>) {
        // Uses a differently named RetrofitUtils call, UpdateMemberIntegrationEnt1, which yields
        // the integral reply type.
        send(RetrofitUtils.UpdateMemberIntegrationEnt1("/updateMemberIntegration", user), onHttpCallBack)
    }

    override fun wChatpaySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>) {
        // Named wChatpaySign but posts to /wxAppPayCashPledge; the reply carries the fields of
        // WeiChatPlayEnt.
        send(RetrofitUtils.weiChatPlayEnt("/wxAppPayCashPledge", user), onHttpCallBack)
    }

    override fun paySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>) {
        // Posts to /cashPledgeAlipay and expects the payload as a plain String rather than a
        // parsed object.
        send(RetrofitUtils.retrofitUtilsString1("/cashPledgeAlipay", user), onHttpCallBack)
    }

    /**
     * Generic over the payload type T, so one subscriber shape serves String, Data and each parsed
     * reply class.
     */
    private fun <T> send(observable: Observable<HttpInEnty<T>>, onHttpCallBack: OnHttpCallBack<HttpInEnty<T>>) {
        observable.subscribe(object : Subscriber<HttpInEnty<T>>() {
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<T>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                // Unsubscribing after the first reply stops any later emission; a null reply still
                // ends the subscription but calls nothing.
                this.unsubscribe()
            }
        })
    }
}
