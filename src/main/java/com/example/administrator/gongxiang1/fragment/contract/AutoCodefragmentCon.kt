/*
 * Declares the model, view and presenter contracts for one screen's three server calls. Each
 * presenter method takes only the view. The request body therefore comes from the view's
 * no-argument getters, which return a JSONObject. The model takes that body plus a callback typed
 * HttpInEnty<Data>, the same type every result overload of the view accepts.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class AutoCodefragmentCon {

    interface IModel {
        fun getData(user: JSONObject,onHttpCallBack:OnHttpCallBack<HttpInEnty<Data>>)
        fun codeLogin( user: JSONObject,onHttpCallBack:OnHttpCallBack<HttpInEnty<Data>>)
        fun getCode( user: JSONObject,onHttpCallBack:OnHttpCallBack<HttpInEnty<Data>>)
    }


    interface IView {
        fun getCode(): JSONObject
        fun getCode(enty:HttpInEnty<Data>)

        fun codeLogin(): JSONObject
        fun codeLogin(enty:HttpInEnty<Data>)
        /**
         * No view method is named getData. This getter and isVerificationCode are the only view
         * pair whose names differ from each other.
         */
        fun verificationCode(): JSONObject
        fun isVerificationCode(enty:HttpInEnty<Data>)
    }


    interface IPre {
        fun getData(iView: IView)
        fun codeLogin(iView: IView)
        fun getCode(iView: IView)
    }

}
