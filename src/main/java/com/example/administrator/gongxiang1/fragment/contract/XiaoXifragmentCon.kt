/*
 * Declares a contract for two requests that both return HttpInEnty<Data>. The getCode name is used
 * on all three interfaces, while getData on IPre and IModel faces differently named view methods.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class XiaoXifragmentCon {
    interface IView{
        fun getCode(): JSONObject?
        fun verificationCode(): JSONObject?
        fun getCode(t: HttpInEnty<Data>)
        /**
         * isVerificationCode and verificationCode() have the same result and request types as
         * IPre.getData and IModel.getData.
         */
        fun isVerificationCode(t: HttpInEnty<Data>)
    }
    interface IPre{
        fun getCode( iView: IView)
        fun getData( iView: IView)
    }

    interface IModel{
        fun getCode(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun getData(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }
}
