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

    override fun getAuthentication(user: JSONObject, obj: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        send(RetrofitUtils.gongXiangBaseEnt("/getAuthentication", user), obj)
    }

    override fun findMemberCashPledgePay(user: JSONObject, obj: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        send(RetrofitUtils.gongXiangBaseEnt("/findMemberCashPledgePay", user), obj)
    }

    override fun updateMemberCertification(user: JSONObject, obj: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        send(RetrofitUtils.gongXiangBaseEnt("/updateMemberCertification", user), obj)
    }

    override fun updateMemberCertificationPhotograph(user: JSONObject, fileNames: List<String>, files: List<File>, obj: OnHttpCallBack<HttpInEnty<Data>>) {
        send(RetrofitUtils.updatecomplainInfoIcon("/updateMemberCertificationPhotograph", user, fileNames, files), obj)
    }

    override fun updateMemberDrivingLicence(user: JSONObject, obj: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        send(RetrofitUtils.gongXiangBaseEnt("/updateMemberDrivingLicence", user), obj)
    }

    override fun updateMemberDrivingLicencePhotograph(user: JSONObject, fileNames: List<String>, files: List<File>, obj: OnHttpCallBack<HttpInEnty<Data>>) {
        send(RetrofitUtils.updatecomplainInfoIcon("/updateMemberDrivingLicencePhotograph", user, fileNames, files), obj)
    }

    override fun updateMemberIntegration(user: JSONObject, obj: OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>) {
        send(RetrofitUtils.UpdateMemberIntegrationEnt1("/updateMemberIntegration", user), obj)
    }

    override fun wChatpaySign(user: JSONObject, obj: OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>) {
        send(RetrofitUtils.weiChatPlayEnt("/wxAppPayCashPledge", user), obj)
    }

    override fun paySign(user: JSONObject, obj: OnHttpCallBack<HttpInEnty<String>>) {
        send(RetrofitUtils.retrofitUtilsString1("/cashPledgeAlipay", user), obj)
    }

    private fun <T> send(observable: Observable<HttpInEnty<T>>, obj: OnHttpCallBack<HttpInEnty<T>>) {
        observable.subscribe(object : Subscriber<HttpInEnty<T>>() {
            override fun onError(e: Throwable?) {
                obj.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<T>?) {
                if (t != null) {
                    obj.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }
}
