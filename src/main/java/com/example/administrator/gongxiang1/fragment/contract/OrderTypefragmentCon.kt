/*
 * Declares a contract for two requests, each with a no-argument request builder and a result
 * overload on the view. Failures for both come through onFaild.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrderListEnt
import org.json.JSONObject

class OrderTypefragmentCon {
    interface IView{
        /**
         * This is the shared failure path for both requests, and the message may be null.
         */
        fun onFaild(errorMsg: String?)
        fun findShareCarOrderCompletedList(): JSONObject
        fun findShareCarOrderCompletedList(t: HttpInEnty<ShareCarOrderListEnt>)
        /**
         * Both request pairs use the same result type, ShareCarOrderListEnt. The type alone does
         * not tell the two results apart; which overload receives the result does.
         */
        fun findShareCarOrderUncompletedList(): JSONObject
        fun findShareCarOrderUncompletedList(t: HttpInEnty<ShareCarOrderListEnt>)
    }
    interface IPre{
        fun findShareCarOrderCompletedList( iView: IView)
        fun findShareCarOrderUncompletedList(iView: IView)
    }

    interface IModel{
        fun findShareCarOrderCompletedList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarOrderListEnt>>)
        fun findShareCarOrderUncompletedList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarOrderListEnt>>)
    }
}
