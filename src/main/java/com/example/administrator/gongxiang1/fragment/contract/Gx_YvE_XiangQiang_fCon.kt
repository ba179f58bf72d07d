package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import org.json.JSONObject

/**
 * Contract for three member requests. Each has a body supplier on IView, a result handler on
 * IView, an IPre entry point and an IModel call.
 */
class Gx_YvE_XiangQiang_fCon {
    interface IView{
        /**
         * This is the only failure callback, and all three requests share it.
         */
        fun onFaild(errorMsg: String?)
        abstract fun findMemberAccount(): JSONObject
        abstract fun findMemberAccount(t: HttpInEnty<FindAroundSearchEnt>)
        abstract fun findMemberAccountRecordList(): JSONObject
        abstract fun findMemberAccountRecordList(t: HttpInEnty<List<FindCancellReasonList>>)
        abstract fun findMemberRefund(): JSONObject
        abstract fun findMemberRefund(t: HttpInEnty<ShareCarPriceRuleEnt>)
    }
    /**
     * Each call takes only the view, so the matching pair of IView methods is where a body or a
     * result can be exchanged.
     */
    interface IPre{
        abstract fun findMemberAccount(iView: IView)
        abstract fun findMemberAccountRecordList(iView: IView)
        abstract fun findMemberRefund( iView: IView)
    }

    interface IModel{
        abstract fun findMemberAccount(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>>)
        abstract fun findMemberAccountRecordList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindCancellReasonList>>>)
        abstract fun findMemberRefund(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>)
    }

}
