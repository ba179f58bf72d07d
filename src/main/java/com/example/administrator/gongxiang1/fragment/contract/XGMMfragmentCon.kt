/*
 * Declares a contract for one request: the view supplies the JSONObject and receives
 * HttpInEnty<Data> through the same-named overload.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class XGMMfragmentCon {
    interface IView{
        /**
         * This method returns a nullable JSONObject, but IModel.updatePassword needs a non-null
         * one, so a null has to be handled before the model call.
         */
        fun updatePassword(): JSONObject?
        fun updatePassword(t: HttpInEnty<Data>)
    }

    interface IPre{
        fun updatePassword( iView: IView)
    }

    interface IModel{
        fun updatePassword(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }
}
