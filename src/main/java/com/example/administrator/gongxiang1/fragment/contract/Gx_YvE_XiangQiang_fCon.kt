/*
 * Declares a contract for three requests that all share one shape. For each request, IView has a
 * no-argument method that returns the JSONObject request and a same-named overload that takes the
 * result. IModel takes that JSONObject together with an OnHttpCallBack of the same result type,
 * and IPre takes only the view. The result types differ: one FindAroundSearchEnt, a List of
 * FindCancellReasonList, and one ShareCarPriceRuleEnt.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import org.json.JSONObject

class Gx_YvE_XiangQiang_fCon {
    interface IView{
        /**
         * This is the one failure method for all three requests, and its message is nullable.
         */
        fun onFaild(errorMsg: String?)
        fun findMemberAccount(): JSONObject
        fun findMemberAccount(t: HttpInEnty<FindAroundSearchEnt>)
        fun findMemberAccountRecordList(): JSONObject
        fun findMemberAccountRecordList(t: HttpInEnty<List<FindCancellReasonList>>)
        fun findMemberRefund(): JSONObject
        fun findMemberRefund(t: HttpInEnty<ShareCarPriceRuleEnt>)
    }
    interface IPre{
        fun findMemberAccount(iView: IView)
        fun findMemberAccountRecordList(iView: IView)
        fun findMemberRefund( iView: IView)
    }

    interface IModel{
        fun findMemberAccount(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>>)
        fun findMemberAccountRecordList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindCancellReasonList>>>)
        fun findMemberRefund(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>)
    }

}
