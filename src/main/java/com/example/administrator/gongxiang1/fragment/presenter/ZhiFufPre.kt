/*
 * Connects the view of ZhiFufCon to ZhiFufMod and holds no data of its own. Every operation
 * follows one shape: it reads the request object from the view's no-argument method of the same
 * name and passes it to the model with an anonymous callback. The callback routes a success back
 * to the view's overload of that name and a failure's text to onFaild. Three operations also
 * forward zhiFuFragmentTag to the model, and updateMemberIntegration hands its flag back to the
 * view untouched.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.ZhiFufCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.couponListEnt
import com.example.administrator.gongxiang1.fragment.model.ZhiFufMod

/**
 * 支付
 */
class ZhiFufPre : BasePresenter<ZhiFufCon.IView>(), ZhiFufCon.IPre {
    /**
     * Each presenter builds its own ZhiFufMod, and the field is never reassigned, so every call on
     * this presenter goes through the same model instance.
     */
    private val iModel: ZhiFufCon.IModel = ZhiFufMod()

    override fun updateCarRentalDetails(iView: ZhiFufCon.IView) {
        // The !! throws NullPointerException here if the view has no request ready, so the model
        // is never called with null and no callback fires; every method below behaves the same
        // way.
        iModel.updateCarRentalDetails(iView.updateCarRentalDetails()!!, object : OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<ZuCheBaseEnt>) {
                // The callback keeps the iView argument and reports to it whenever the model
                // answers, so that view object must still be usable at that point.
                iView.updateCarRentalDetails(t)
            }

            override fun onFaild(errorMsg: String?) {
                // toString() on a null message yields the text "null", so onFaild always receives
                // a non-null String; every failure branch in this class does the same.
                iView.onFaild(errorMsg.toString())
            }
        })
    }

    override fun updateShareCostDetails(iView: ZhiFufCon.IView) {
        iModel.updateShareCostDetails(iView.updateShareCostDetails()!!, object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.updateShareCostDetails(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg.toString())
            }
        })
    }

    override fun wChatpaySign(iView: ZhiFufCon.IView) {
        iModel.wChatpaySign(iView.wChatpaySign()!!, object : OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>> {
            override fun onSuccessful(t: HttpInEnty<WeiChatPlayEnt>) {
                iView.wChatpaySign(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg.toString())
            }
        })
    }

    override fun findShareCarCostDetails(iView: ZhiFufCon.IView) {
        iModel.findShareCarCostDetails(iView.findShareCarCostDetails()!!, object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findShareCarCostDetails(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg.toString())
            }
        })
    }

    override fun findCarRentalDetails(iView: ZhiFufCon.IView) {
        iModel.findCarRentalDetails(iView.findCarRentalDetails()!!, object : OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<ZuCheBaseEnt>) {
                iView.findCarRentalDetails(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg.toString())
            }
        })
    }

    override fun accountPay(iView: ZhiFufCon.IView) {
        iModel.accountPay(iView.accountPay()!!, object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.accountPay(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg.toString())
            }
        })
    }

    override fun paySign(iView: ZhiFufCon.IView, zhiFuFragmentTag: Int) {
        // zhiFuFragmentTag goes to the model unchanged alongside the request, and this presenter
        // never reads it; a success carries a plain String payload rather than an entity.
        iModel.paySign(iView.paySign()!!, zhiFuFragmentTag, object : OnHttpCallBack<HttpInEnty<String>> {
            override fun onSuccessful(t: HttpInEnty<String>) {
                iView.paySign(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg.toString())
            }
        })
    }

    override fun updateMemberIntegration(iView: ZhiFufCon.IView, b: Boolean, zhiFuFragmentTag: Int) {
        iModel.updateMemberIntegration(iView.updateMemberIntegration()!!, zhiFuFragmentTag, object : OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>> {
            override fun onSuccessful(t: HttpInEnty<UpdateMemberIntegrationEnt>) {
                // b never reaches the model; the callback captures it and returns it only with a
                // successful result, so on failure the view does not get it back.
                iView.updateMemberIntegration(t, b)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg.toString())
            }
        })
    }

    override fun findCouponCodeList(iView: ZhiFufCon.IView, zhiFuFragmentTag: Int) {
        iModel.findCouponCodeList(iView.findCouponCodeList()!!, zhiFuFragmentTag, object : OnHttpCallBack<HttpInEnty<couponListEnt>> {
            override fun onSuccessful(t: HttpInEnty<couponListEnt>) {
                iView.findCouponCodeList(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg.toString())
            }
        })
    }
}
