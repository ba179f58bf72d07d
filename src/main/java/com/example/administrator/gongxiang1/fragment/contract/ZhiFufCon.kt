/*
 * Contracts for a payment screen: the cost detail lookups and updates, accountPay, wChatpaySign,
 * paySign, updateMemberIntegration and findCouponCodeList. Each presenter call takes the view, and
 * some also take a flag or zhiFuFragmentTag. Each model call takes a JSON body and an
 * OnHttpCallBack typed to its reply. The view pairs a parameterless overload returning the
 * JSONObject? body with an overload that receives the parsed HttpInEnty reply.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.couponListEnt
import org.json.JSONObject

class ZhiFufCon {
    interface IPre {
         fun updateCarRentalDetails(iView: IView)
         fun  updateShareCostDetails(iView: IView)
        fun  wChatpaySign(iView: IView)
        /**
         * zhiFuFragmentTag has a matching parameter in the model call, but the Boolean does not;
         * it reappears only in IView.updateMemberIntegration.
         */
        fun updateMemberIntegration(iView: IView, b: Boolean, zhiFuFragmentTag: Int)
        fun  findShareCarCostDetails(iView: IView)
        fun findCarRentalDetails(iView: IView)
        fun accountPay(iView: IView)
        fun paySign(iView: IView, zhiFuFragmentTag: Int)
        fun findCouponCodeList(iView: IView, zhiFuFragmentTag: Int)
    }


    interface IModel {
         fun updateCarRentalDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>)
         fun updateShareCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun wChatpaySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>)
        fun findShareCarCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun findCarRentalDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>)
        fun accountPay(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        /**
         * paySign, updateMemberIntegration and findCouponCodeList are the only model calls that
         * also take zhiFuFragmentTag.
         */
        fun paySign(user: JSONObject, zhiFuFragmentTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>)
        fun updateMemberIntegration(user: JSONObject, zhiFuFragmentTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>)
        fun findCouponCodeList(user: JSONObject, zhiFuFragmentTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>)
    }

    interface IView {
        fun accountPay(): JSONObject?
        fun accountPay(t: HttpInEnty<GongXiangBaseEnt>)
        fun updateCarRentalDetails(): JSONObject?
         fun updateCarRentalDetails(t: HttpInEnty<ZuCheBaseEnt>)
         fun updateShareCostDetails(): JSONObject?
         fun updateShareCostDetails(t: HttpInEnty<GongXiangBaseEnt>)
        fun findCarRentalDetails(): JSONObject?
        fun findCarRentalDetails(t: HttpInEnty<ZuCheBaseEnt>)
        fun findCouponCodeList(t: HttpInEnty<couponListEnt>)
        fun paySign(t: HttpInEnty<String>)
        /**
         * The only view method taking an error message, which may be null.
         */
        fun onFaild(errorMsg:String?)
        /**
         * The Boolean matches the extra parameter of IPre.updateMemberIntegration.
         */
        fun updateMemberIntegration(t: HttpInEnty<UpdateMemberIntegrationEnt>, b: Boolean)
        fun wChatpaySign(): JSONObject?
        fun wChatpaySign(t: HttpInEnty<WeiChatPlayEnt>)
        fun updateMemberIntegration(): JSONObject?
        fun findCouponCodeList(): JSONObject?
        fun paySign(): JSONObject?
        fun findShareCarCostDetails(): JSONObject?
        fun findShareCarCostDetails(t: HttpInEnty<GongXiangBaseEnt>)
    }

}
