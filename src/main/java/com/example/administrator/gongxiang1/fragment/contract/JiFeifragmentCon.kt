/*
 * Declares a contract for one request: the view supplies a JSONObject and receives an HttpInEnty
 * of FindPriceRuleEnt, the same type IModel's callback carries.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class JiFeifragmentCon {
    interface IView{
        fun findPriceRule(): JSONObject
        fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>)
    }

    interface  IPre{
        /**
         * The view is this method's only input, and its no-argument findPriceRule() is the only
         * request source this contract offers.
         */
        fun findPriceRule(iView: IView)
    }

    interface IModel{
        fun findPriceRule(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>)
    }
}
