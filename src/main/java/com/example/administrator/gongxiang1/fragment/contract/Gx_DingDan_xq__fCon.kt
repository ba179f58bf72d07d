/*
 * Pairs a JSONObject request from IView with IModel's callback. Both the callback and the view's
 * result overload use HttpInEnty of ShareCarPriceRuleEnt.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

import org.json.JSONObject

class Gx_DingDan_xq__fCon {
    interface IModel {
        fun findCarMaintainOrderDetails(json: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>)
    }

    interface IView {
        /**
         * This no-argument overload returns the request, and the same-named overload below
         * receives the outcome.
         */
        fun findCarMaintainOrderDetails(): JSONObject
        fun findCarMaintainOrderDetails(result: HttpInEnty<ShareCarPriceRuleEnt>)
        fun onFiled(message: String)
    }

    interface IPre {
        fun findCarMaintainOrderDetails(view: IView)
    }
}
