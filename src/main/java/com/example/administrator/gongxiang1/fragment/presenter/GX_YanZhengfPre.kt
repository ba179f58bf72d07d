/*
 * Drives the verification flow through GX_YanZhengfMod: identity certification, driving licence,
 * deposit payment, point settlement and payment signing. Every method asks the view for its input
 * first and passes it to the model with an anonymous callback. Success goes to the view overload
 * of the same name and failure to one shared onFaild. Because onFaild is shared, the call alone
 * does not tell the view which request failed. The two photograph methods also send two more
 * view-supplied values, file names and files, alongside the request.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.GX_YanZhengfCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.gongxiang1.fragment.model.GX_YanZhengfMod

/**
 * Presenter of the verification screen: request from the view, reply to the view method of the same name.
 */
class GX_YanZhengfPre : BasePresenter<GX_YanZhengfCon.IView>(), GX_YanZhengfCon.IPre {
    /**
     * Created once per presenter and shared by all nine methods. It is a val, so no other model
     * can be put in its place after construction.
     */
    private val iModel: GX_YanZhengfCon.IModel = GX_YanZhengfMod()

    override fun getAuthentication(iView: GX_YanZhengfCon.IView) {
        iModel.getAuthentication(iView.getAuthentication(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.getAuthentication(t)
            }

            override fun onFaild(errorMsg: String?) {
                // errorMsg.toString() turns a null message into the string "null". Every failure
                // branch in this class does the same.
                iView.onFaild(errorMsg.toString())
            }
        })
    }

    override fun findMemberCashPledgePay(iView: GX_YanZhengfCon.IView) {
        iModel.findMemberCashPledgePay(iView.findMemberCashPledgePay(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findMemberCashPledgePay(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg.toString())
            }
        })
    }

    override fun updateMemberCertification(iView: GX_YanZhengfCon.IView) {
        iModel.updateMemberCertification(iView.updateMemberCertification(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.updateMemberCertification(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg.toString())
            }
        })
    }

    override fun updateMemberCertificationPhotograph(iView: GX_YanZhengfCon.IView) {
        // Kotlin evaluates arguments left to right, so the view is asked for the request, then the
        // file names, then the files, all before the model is called. The model receives them in
        // that order.
        iModel.updateMemberCertificationPhotograph(iView.updateMemberCertificationPhotograph(), iView.updateMemberCertificationPhotographFileNames(),
                iView.updateMemberCertificationPhotographFiles(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                // The success reply carries Data rather than GongXiangBaseEnt, as the
                // driving-licence photo upload below also does.
                iView.updateMemberCertificationPhotograph(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg.toString())
            }
        })
    }

    override fun updateMemberDrivingLicence(iView: GX_YanZhengfCon.IView) {
        iModel.updateMemberDrivingLicence(iView.updateMemberDrivingLicence(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.updateMemberDrivingLicence(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg.toString())
            }
        })
    }

    override fun updateMemberDrivingLicencePhotograph(iView: GX_YanZhengfCon.IView) {
        // Takes the same three inputs as the certification photo upload, read in the same order
        // from the view's driving-licence methods.
        iModel.updateMemberDrivingLicencePhotograph(iView.updateMemberDrivingLicencePhotograph(), iView.updateMemberDrivingLicencePhotographFileNames(),
                iView.updateMemberDrivingLicencePhotographFiles(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.updateMemberDrivingLicencePhotograph(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg.toString())
            }
        })
    }

    /**
     * isYue has no counterpart in the model: the request the view builds is the same either way.
     */
    override fun updateMemberIntegration(iView: GX_YanZhengfCon.IView, isYue: Boolean) {
        iModel.updateMemberIntegration(iView.updateMemberIntegration(), object : OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>> {
            override fun onSuccessful(t: HttpInEnty<UpdateMemberIntegrationEnt>) {
                iView.updateMemberIntegration(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg.toString())
            }
        })
    }

    override fun wChatpaySign(iView: GX_YanZhengfCon.IView) {
        // wChatpaySign and paySign follow the same path but differ in reply: the first returns a
        // WeiChatPlayEnt, the second a plain String wrapped in HttpInEnty. The view therefore
        // handles their success bodies differently.
        iModel.wChatpaySign(iView.wChatpaySign(), object : OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>> {
            override fun onSuccessful(t: HttpInEnty<WeiChatPlayEnt>) {
                iView.wChatpaySign(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg.toString())
            }
        })
    }

    override fun paySign(iView: GX_YanZhengfCon.IView) {
        iModel.paySign(iView.paySign(), object : OnHttpCallBack<HttpInEnty<String>> {
            override fun onSuccessful(t: HttpInEnty<String>) {
                iView.paySign(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg.toString())
            }
        })
    }
}
