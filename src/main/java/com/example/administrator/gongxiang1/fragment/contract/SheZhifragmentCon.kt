/*
 * Declares a contract for two requests that both return HttpInEnty<Data>. Each has a request
 * builder and a result overload on the view, and failures for both go through onFaild.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class SheZhifragmentCon {
    interface IView{
        fun onFaild(errorMsg: String?)
        /**
         * This method returns a nullable JSONObject, while IModel.setLogout needs a non-null one;
         * getVersions() is nullable in the same way.
         */
        fun setLogout(): JSONObject?
        fun setLogout(t: HttpInEnty<Data>)
        fun getVersions(): JSONObject?
        fun getVersions(t: HttpInEnty<Data>)
    }

    interface IModel{
        fun setLogout(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun getVersions(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }

    interface IPre{
        fun setLogout(iView: IView)
        fun getVersions(iView: IView)
    }
}
