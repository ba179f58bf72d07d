package com.example.administrator.gongxiang1.activity.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class CancellInCon {

    interface IModel {
        fun findCancelReasonList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindCancellReasonList>>>)
        fun findCancelReasonList1(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun findShareCarCancelCount(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun saveShareCarCancelInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun saveCancelOrderInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }

    interface IView {
        fun findCancelReasonList(): JSONObject
        fun findCancelReasonList(t: HttpInEnty<List<FindCancellReasonList>>)
        fun findCancelReasonList1(): JSONObject
        fun findCancelReasonList1(t: HttpInEnty<GongXiangBaseEnt>)
        fun findShareCarCancelCount(): JSONObject
        fun findShareCarCancelCount(t: HttpInEnty<Data>)
        fun saveShareCarCancelInfo(): JSONObject
        fun saveShareCarCancelInfo(t: HttpInEnty<Data>)
        fun saveCancelOrderInfo(): JSONObject
        fun saveCancelOrderInfo(t: HttpInEnty<Data>)
    }

    interface IPre {
        fun findCancelReasonList(iView: IView, tag: Int)
        fun findCancelReasonList1(iView: IView)
        fun findShareCarCancelCount(iView: IView)
        fun saveShareCarCancelInfo(iView: IView)
        fun saveCancelOrderInfo(iView: IView)
    }
}
