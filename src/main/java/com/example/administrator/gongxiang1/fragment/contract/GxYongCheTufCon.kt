/*
 * Same shape as the share-car list contract: one JSON-bodied findShareCarList call with
 * HttpInEnty<GongXiangBaseEnt> as its result and a nullable-message onFaild.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class GxYongCheTufCon {

    interface IModel {
        /**
         * The body comes from the view's no-argument findShareCarList. The callback type equals
         * the view's result overload.
         */
        fun findShareCarList(user: JSONObject,onHttpCallBack:OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> )
    }


    interface IView {
        fun findShareCarList(): JSONObject
        fun findShareCarList(enty:HttpInEnty<GongXiangBaseEnt>)

        fun onFaild(errorString: String?)

    }


    interface IPre {
        fun findShareCarList(iView: IView)
    }
}
