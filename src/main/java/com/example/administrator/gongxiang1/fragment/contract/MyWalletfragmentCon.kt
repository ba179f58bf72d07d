package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.couponListEnt
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import org.json.JSONObject

/**
 * Six requests share one view. The first four return HttpInEnty<Data>, youHuiJuan returns
 * couponListEnt, and saveMemberDepsoitRefund returns ShareCarPriceRuleEnt.
 */
class MyWalletfragmentCon {
    interface IView{
        /**
         * This is the only failure callback, and all six requests share it.
         */
        fun onFiled(error: String?)
        abstract fun findMemberAccount(): JSONObject
        abstract fun findMemberAccount(t: HttpInEnty<Data>)
        abstract fun findMemberIntegration(): JSONObject
        abstract fun findMemberIntegration(t: HttpInEnty<Data>)
        abstract fun findMemberCashPledge(): JSONObject
        abstract  fun findMemberCashPledge(t: HttpInEnty<Data>)
        /**
         * This is a separate request from findMemberCashPledge, even though the names differ only
         * by the trailing s.
         */
        abstract fun findMemberCashPledges(): JSONObject
        abstract fun findMemberCashPledges(t: HttpInEnty<Data>)
        abstract fun youHuiJuan(): JSONObject
        abstract fun youHuiJuan(t: HttpInEnty<couponListEnt>)
        abstract fun saveMemberDepsoitRefund(): JSONObject
        abstract fun saveMemberDepsoitRefund(t: HttpInEnty<ShareCarPriceRuleEnt>)
    }

    /**
     * Each call reports through its own OnHttpCallBack, typed to match the result handler of the
     * same name on IView.
     */
    interface IModel{
        abstract fun findMemberAccount(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        abstract fun findMemberIntegration(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        abstract fun findMemberCashPledge(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        abstract fun findMemberCashPledges(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        abstract fun youHuiJuan(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>)
        abstract fun saveMemberDepsoitRefund(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>)
    }
    interface IPre{
        abstract fun findMemberAccount(iView: IView)
        abstract fun findMemberIntegration(iView: IView)
        abstract fun findMemberCashPledge(iView: IView)
        abstract fun findMemberCashPledges( iView: IView)
        abstract fun youHuiJuan(iView: IView)
        abstract fun saveMemberDepsoitRefund( iView: IView)
    }

}
