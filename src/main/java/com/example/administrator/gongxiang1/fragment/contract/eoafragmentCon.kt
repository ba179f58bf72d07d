/*
 * Contracts for findVerifyOrder: the view gives the nullable JSON body, the model answers with an
 * HttpInEnty of String, and the view receives that reply.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class eoafragmentCon {
    interface IPre
    {
        fun findVerifyOrder(iView:IView);
    }
    interface IModel
    {
        fun findVerifyOrder(user:JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>);
    }
    interface IView
    {
        fun findVerifyOrder(t: HttpInEnty<String>);
        fun findVerifyOrder(): JSONObject?;
    }
}
