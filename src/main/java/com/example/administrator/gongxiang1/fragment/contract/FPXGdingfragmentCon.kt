/*
 * One-call contract: a JSON body from the view goes to the model, and
 * HttpInEnty<findReceiptInfoOrderListEnt> comes back through the callback.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.findReceiptInfoOrderListEnt

import org.json.JSONObject

class FPXGdingfragmentCon {

    interface IModel {
        fun findReceiptInfoOrderList(user: JSONObject,onHttpCallBack:OnHttpCallBack<HttpInEnty<findReceiptInfoOrderListEnt>>)

    }


    /**
     * No failure method exists here, so an error reply cannot reach the view through this
     * interface.
     */
    interface IView {
        fun findReceiptInfoOrderList(): JSONObject
        fun findReceiptInfoOrderList(enty:HttpInEnty<findReceiptInfoOrderListEnt>)

    }


    interface IPre {
        fun findReceiptInfoOrderList(iView: IView)
    }
}
