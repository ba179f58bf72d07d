/*
 * Declares a contract for one request. The view-side names differ from getData on IPre and IModel,
 * but passwordLogin and showData have the request and result types that IModel.getData uses.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class LogInSetCon {
    interface IView{
        fun onFaild(errorMsg: String?)
        /**
         * This method returns a nullable JSONObject, while IModel.getData requires a non-null one.
         */
        fun passwordLogin(): JSONObject?
        fun showData(t: HttpInEnty<Data>)
    }

    interface IModel{
        fun getData(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }

    interface IPre{
        fun getData(iView: IView)
    }
}
