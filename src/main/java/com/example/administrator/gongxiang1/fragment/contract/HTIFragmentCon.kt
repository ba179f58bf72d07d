/*
 * Declares a contract for one request: the view builds the JSONObject and takes back an HttpInEnty
 * holding a List of FindReceiptInfoListEnt.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class HTIFragmentCon {
    interface IView {
        fun findReceiptInfoList(): JSONObject
        fun findReceiptInfoList(t: HttpInEnty<List<FindReceiptInfoListEnt>>)
    }


    interface IPre{
        /**
         * This method takes only the view, so the request body has to come from the view's
         * findReceiptInfoList().
         */
        fun findReceiptInfoList( iView: IView)
    }

    interface IModel{
        fun findReceiptInfoList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindReceiptInfoListEnt>>>)
    }
}
