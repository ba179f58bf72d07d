/*
 * IView supplies the JSONObject for findMemberDepsoitRefund and takes HttpInEnty of
 * ShareCarPriceRuleEnt, the type IModel's callback delivers. IPre receives the view.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

import org.json.JSONObject

class Gx_YaJin_TiaoMu_fCon {
    interface IModel {
        fun findMemberDepsoitRefund(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>)

    }

    interface IView {
        fun findMemberDepsoitRefund(): JSONObject
        fun findMemberDepsoitRefund(result: HttpInEnty<ShareCarPriceRuleEnt>)
        /**
         * The message is nullable, so implementations need a fallback for a missing one.
         */
        fun onFiled(message: String?)
    }

    interface IPre {
        fun findMemberDepsoitRefund(view: IView)
    }
}
