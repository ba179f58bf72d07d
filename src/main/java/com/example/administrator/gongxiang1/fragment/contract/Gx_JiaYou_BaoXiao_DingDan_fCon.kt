/*
 * Single-request contract: IView supplies a JSONObject for findCarRefuelRecordList and receives
 * HttpInEnty of ShareCarPriceRuleEnt, the type IModel's callback carries.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

import org.json.JSONObject

class Gx_JiaYou_BaoXiao_DingDan_fCon {
    interface IModel {
        fun findCarRefuelRecordList(js: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>)

    }

    interface IView {
        fun findCarRefuelRecordList(): JSONObject

        fun findCarRefuelRecordList(result: HttpInEnty<ShareCarPriceRuleEnt>)

        /**
         * The message parameter is non-null, so error paths must always pass a String.
         */
        fun onFiled(message: String)
    }

    interface IPre {
        fun findCarRefuelRecordList(view: IView)
    }
}
