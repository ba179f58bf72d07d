/*
 * IView supplies a JSONObject for findViolationList and receives HttpInEnty wrapping a List of
 * WeiZHangEnt, the same type IModel's callback carries.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.WeiZHangEnt

import org.json.JSONObject

class Gx_WeiZhang_fCon {
    interface IModel {
        fun findViolationList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<WeiZHangEnt>>>)
    }

    interface IView {
        /**
         * The String is non-null, unlike the nullable onFaild of Gx_ShouKuanMa_fCon.
         */
        fun onFaild(errMsg: String)
        fun findViolationList(): JSONObject
        fun findViolationList(result: HttpInEnty<List<WeiZHangEnt>>)
    }

    interface IPre {
        fun findViolationList(view: IView)
    }
}
