/*
 * Two requests run on one view, findMemberRefund and saveMemberDepsoitRefund, each with a
 * JSONObject getter and a result overload. Both use HttpInEnty of ShareCarPriceRuleEnt, so the
 * overloads are told apart only by method name.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

import org.json.JSONObject

class Gx_TuiYaJin_fCon {
    interface IModel {
        fun findMemberRefund(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>)
        fun saveMemberDepsoitRefund(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>)
    }

    interface IView {
        fun findMemberRefund(): JSONObject
        fun findMemberRefund(result: HttpInEnty<ShareCarPriceRuleEnt>)
        /**
         * This nullable error handler is shared by both requests and receives nothing that tells
         * which one failed.
         */
        fun onFiled(message: String?)
        fun saveMemberDepsoitRefund(): JSONObject
        fun saveMemberDepsoitRefund(result: HttpInEnty<ShareCarPriceRuleEnt>)
    }

    interface IPre {
        fun findMemberRefund(view: IView)
        fun saveMemberDepsoitRefund(view: IView)
    }
}
