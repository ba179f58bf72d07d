/*
 * Declares the contract for the call-contact screen: the presenter asks the view for a request
 * JSONObject, hands it with an OnHttpCallBack to the model, and passes the parsed HttpInEnty reply
 * back to the view, or an error text to onFaild.
 */
package com.example.administrator.gongxiang1.activity.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class PassengerInCon {
    interface IView {
        fun onFaild(errorMsg: String?)
        /**
         * The two saveCallContact overloads split one round trip: the no-argument form builds the
         * request body, the one-argument form receives the String reply.
         */
        fun saveCallContact(): JSONObject
        fun saveCallContact(t: HttpInEnty<String>)
        fun getData(): JSONObject
        fun showDia(t: HttpInEnty<List<FindCallContactEnt>>)
    }

    interface IModel {
        fun saveCallContact(json: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>)
        fun getData(json: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindCallContactEnt>>>)
    }

    interface IPre {
        fun saveCallContact(iView: IView)
        fun getData(iView: IView)
    }
}
