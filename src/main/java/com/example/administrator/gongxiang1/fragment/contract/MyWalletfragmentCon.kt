/*
 * Declares a contract for six requests that share one shape. For each, IView has a no-argument
 * method returning the JSONObject request and a same-named overload taking the result. IModel has
 * a method taking that JSONObject and an OnHttpCallBack of the same result type, and IPre's method
 * takes only the view. Failures for all six come through onFiled.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.couponListEnt
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import org.json.JSONObject

class MyWalletfragmentCon {
    interface IView{
        /**
         * This is the only failure method here, and its message is nullable.
         */
        fun onFiled(error: String?)
        fun findMemberAccount(): JSONObject
        /**
         * Four of the six requests return HttpInEnty<Data>; only youHuiJuan (couponListEnt) and
         * saveMemberDepsoitRefund (ShareCarPriceRuleEnt) differ.
         */
        fun findMemberAccount(t: HttpInEnty<Data>)
        fun findMemberIntegration(): JSONObject
        fun findMemberIntegration(t: HttpInEnty<Data>)
        fun findMemberCashPledge(): JSONObject
        fun findMemberCashPledge(t: HttpInEnty<Data>)
        /**
         * findMemberCashPledges is a separate pair from findMemberCashPledge, and both names
         * appear on all three interfaces, so renaming either means changing each interface.
         */
        fun findMemberCashPledges(): JSONObject
        fun findMemberCashPledges(t: HttpInEnty<Data>)
        fun youHuiJuan(): JSONObject
        fun youHuiJuan(t: HttpInEnty<couponListEnt>)
        fun saveMemberDepsoitRefund(): JSONObject
        fun saveMemberDepsoitRefund(t: HttpInEnty<ShareCarPriceRuleEnt>)
    }

    interface IModel{
        fun findMemberAccount(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun findMemberIntegration(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun findMemberCashPledge(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun findMemberCashPledges(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun youHuiJuan(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>)
        fun saveMemberDepsoitRefund(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>)
    }
    interface IPre{
        fun findMemberAccount(iView: IView)
        fun findMemberIntegration(iView: IView)
        fun findMemberCashPledge(iView: IView)
        fun findMemberCashPledges( iView: IView)
        fun youHuiJuan(iView: IView)
        fun saveMemberDepsoitRefund( iView: IView)
    }

}
