/*
 * IView supplies the JSONObject for saveMemberAccountRefund and receives HttpInEnty of
 * ShareCarPriceRuleEnt, the type IModel's callback uses. Failures go to onFaild.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

import org.json.JSONObject

class Gx_TiXian_fCon {
    interface IModel {
        fun saveMemberAccountRefund(js: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>)
    }

    interface IView {
        fun saveMemberAccountRefund(): JSONObject
        fun saveMemberAccountRefund(result: HttpInEnty<ShareCarPriceRuleEnt>)
        /**
         * Accepts null, so the view needs a fallback when no error text arrives.
         */
        fun onFaild(errorMsg: String?)
    }

    interface IPre {
        fun saveMemberAccountRefund(view: IView)
    }
}
