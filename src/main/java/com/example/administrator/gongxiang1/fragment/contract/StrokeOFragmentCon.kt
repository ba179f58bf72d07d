/*
 * Declares a contract for one request: the view supplies a JSONObject and receives an HttpInEnty
 * of ReceiptInfoOrderListEnt.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ReceiptInfoOrderListEnt
import org.json.JSONObject

class StrokeOFragmentCon {
    interface IView{
        fun findAvailableReceiptInfoOrderList(): JSONObject
        fun findAvailableReceiptInfoOrderList(t: HttpInEnty<ReceiptInfoOrderListEnt>)
    }
    interface IPre{
        /**
         * This method gets only the view, so its no-argument findAvailableReceiptInfoOrderList()
         * is the source of the request sent to IModel.
         */
        fun findAvailableReceiptInfoOrderList(iView: IView)
    }

    interface IModel{
        fun findAvailableReceiptInfoOrderList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ReceiptInfoOrderListEnt>>)
    }

}
