/*
 * IView provides the JSONObject for findCarMaintainOrderList and accepts HttpInEnty of
 * ShareCarPriceRuleEnt, matching IModel's callback. Errors go to onFiled with a nullable message.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

import org.json.JSONObject

class Gx_WeiHu_lieBiao_fCon {
    interface IModel {
        fun findCarMaintainOrderList(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>
        )
    }

    interface IView {
        /**
         * Shares its name with the next method but takes no parameters; it returns the request.
         */
        fun findCarMaintainOrderList(): JSONObject
        fun findCarMaintainOrderList(result: HttpInEnty<ShareCarPriceRuleEnt>)
        fun onFiled(message: String?)
    }

    interface IPre {
        fun findCarMaintainOrderList(view: IView)
    }
}
