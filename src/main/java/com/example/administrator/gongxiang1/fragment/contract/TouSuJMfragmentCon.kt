/*
 * Declares a contract for one request: the view builds the JSONObject and receives an HttpInEnty
 * of FindcomplainInfoDetailEnt, the type IModel's callback carries.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.FindcomplainInfoDetailEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class TouSuJMfragmentCon {
    interface IView{
        /**
         * This is the failure path for the single request, and the message is nullable.
         */
        fun onFaild(errorMsg: String?)
        fun findcomplainInfoDetails(): JSONObject
        fun findcomplainInfoDetails(t: HttpInEnty<FindcomplainInfoDetailEnt>)
    }

    interface IPre{
        fun findcomplainInfoDetails(iView: IView)
    }

    interface IModel{
        fun findcomplainInfoDetails(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindcomplainInfoDetailEnt>>)
    }
}
