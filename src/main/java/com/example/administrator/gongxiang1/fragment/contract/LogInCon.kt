/*
 * Declares a contract for one request whose result is HttpInEnty<Data>, with a failure path on the
 * view.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class LogInCon {
    interface IView {
        fun onFaild(errorMsg: String?)
        /**
         * This method returns a nullable JSONObject, but IModel.logIn needs a non-null one, so a
         * null request has to be handled before it reaches the model.
         */
        fun logIn(): JSONObject?
        fun logIn(t: HttpInEnty<Data>)
    }

    interface IModel {
        fun logIn(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }

    interface IPre {
        fun logIn(iView: IView)
    }
}
