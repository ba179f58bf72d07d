/*
 * One-call contract: the view builds the JSON body, and the model replies with
 * HttpInEnty<memberReceiptEnt> via callback.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.memberReceiptEnt

import org.json.JSONObject

class FPdingDfragmentCon {

    interface IModel {
        fun findfindReceiptInfo(user: JSONObject,onHttpCallBack:OnHttpCallBack<HttpInEnty<memberReceiptEnt>>)

    }


    /**
     * Declares no error method; only the result overload receives replies.
     */
    interface IView {
        fun findfindReceiptInfo(): JSONObject
        fun findfindReceiptInfo(enty:HttpInEnty<memberReceiptEnt>)

    }


    interface IPre {
        fun findfindReceiptInfo(iView: IView)
    }
}
