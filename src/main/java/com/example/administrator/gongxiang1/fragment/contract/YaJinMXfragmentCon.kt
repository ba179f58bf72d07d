/*
 * Declares a contract for one request: the view supplies a JSONObject and receives an HttpInEnty
 * wrapping a List of DepositEnt, the same type IModel's callback carries.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.DepositEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class YaJinMXfragmentCon {
    interface IView{
        /**
         * The result list can be empty.
         */
        fun findMemberDepositRecord(): JSONObject
        fun findMemberDepositRecord(t: HttpInEnty<List<DepositEnt>>)
    }

    interface IPre{
        /**
         * This method takes only the view, so the request body comes from
         * findMemberDepositRecord().
         */
        fun findMemberDepositRecord(iView: IView)
    }

    interface IModel{
        fun findMemberDepositRecord(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<DepositEnt>>>)
    }
}
