/*
 * Declares a contract for three requests with different input shapes. Two of them take a
 * JSONObject from the view and return HttpInEnty<GongXiangBaseEnt>. validateAndCacheCardInfo
 * instead passes a plain String and gets an unwrapped User back.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import org.json.JSONException
import org.json.JSONObject

class ShouKuanfCon {
    interface IView{
        fun updataCardAuthentication(): JSONObject
        /**
         * The String returned here is what IModel.validateAndCacheCardInfo receives as cardNo.
         */
        fun validateAndCacheCardInfo(): String
        fun onFaild(errorString: String?)
        fun updataCardAuthentication(t: HttpInEnty<GongXiangBaseEnt>)
        fun validateAndCacheCardInfo(t: User)
        @Throws(JSONException::class)
        fun maintainNotarize(): JSONObject
        fun maintainNotarize(t: HttpInEnty<GongXiangBaseEnt>)
    }
    interface IPre{
        fun updataCardAuthentication( iView: IView)
        fun validateAndCacheCardInfo( iView: IView)
        @Throws(JSONException::class)
        fun maintainNotarize( iView: IView)
    }

    interface IModel{
        fun updataCardAuthentication(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun validateAndCacheCardInfo(cardNo: String, onHttpCallBack: OnHttpCallBack<User>)
        fun maintainNotarize(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
    }
}
