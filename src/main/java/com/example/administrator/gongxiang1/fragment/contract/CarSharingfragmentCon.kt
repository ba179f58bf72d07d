/*
 * Contracts for an authentication query and a callboard fetch. The presenter gets only the view.
 * The authentication body comes from the view getter, and results arrive as
 * HttpInEnty<GongXiangBaseEnt>.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class CarSharingfragmentCon {

    interface IModel {

        fun getAuthentication(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        /**
         * Takes no request body, and the view offers no getter for it. The result is a plain
         * HttpInEnty<String>.
         */
        fun setCallboard(onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>)
    }


    interface IView {
        fun getAuthentication(): JSONObject
        fun getAuthentication(enty: HttpInEnty<GongXiangBaseEnt>)
        /**
         * The message is nullable, so implementations must accept null.
         */
        fun onFaild(errorMsg: String?)
        fun setCallboard(data:HttpInEnty<String>)
    }


    interface IPre {
        fun getAuthentication(iView: IView)
        fun setCallboard(iView: IView)
    }
}
