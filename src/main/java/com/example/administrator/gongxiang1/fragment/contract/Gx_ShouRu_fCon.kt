/*
 * One request, findMaintainIncome: IView returns its JSONObject and accepts HttpInEnty of
 * GongXiangBaseEnt, matching IModel's callback. IPre receives the view.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class Gx_ShouRu_fCon {

    interface IModel {
        fun findMaintainIncome(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
    }

    interface IView {
        fun findMaintainIncome(): JSONObject
        fun findMaintainIncome(result: HttpInEnty<GongXiangBaseEnt>)
        /**
         * The error string is nullable, so implementations must handle null.
         */
        fun onFaild(errorString: String?)
    }

    interface IPre {
        fun findMaintainIncome(view: IView)
    }
}
