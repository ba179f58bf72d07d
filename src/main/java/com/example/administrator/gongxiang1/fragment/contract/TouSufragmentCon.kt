/*
 * Declares a contract for one request: the view builds the JSONObject and receives an HttpInEnty
 * wrapping one findcomplainInfoListEnt object.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.findcomplainInfoListEnt
import org.json.JSONObject

class TouSufragmentCon {
    interface IView{
        /**
         * This is the failure path for the single request, and its message may be null.
         */
        fun onFaild(errorMsg: String?)
        fun findcomplainInfoList(): JSONObject
        fun findcomplainInfoList(t: HttpInEnty<findcomplainInfoListEnt>)
    }

    interface IPre{
        fun findcomplainInfoList(iView: IView)
    }

    interface IModel{
        fun findcomplainInfoList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<findcomplainInfoListEnt>>)
    }
}
