/*
 * IPre receives an IView. IView yields a request JSONObject and accepts the result, typed
 * HttpInEnty of ShareCarPriceRuleEnt, the same type as IModel's callback.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

import org.json.JSONObject

class Gx_BaoXiao_Xq_fCon {
    interface IModel {
        fun findCarRefuelRecord(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>)
    }

    interface IView {
        fun findCarRefuelRecord(): JSONObject
        fun findCarRefuelRecord(result: HttpInEnty<ShareCarPriceRuleEnt>)
        /**
         * The message is a non-null String here, unlike String? in some sibling contracts, so
         * callers must always pass a message.
         */
        fun onFiled(message: String)
    }

    interface IPre {
        fun findCarRefuelRecord(view: IView)
    }

}
