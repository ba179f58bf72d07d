package com.example.administrator.gongxiang1.activity.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.PingJiaEnt
import org.json.JSONObject

class EvaluateInCon {
    interface IModel {
        fun findEvaluationContentList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<PingJiaEnt>>>)
        fun saveShareCarEvaluate(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }

    interface IView {
        fun findEvaluationContentList(): JSONObject
        fun findEvaluationContentList(t: HttpInEnty<List<PingJiaEnt>>)
        fun saveShareCarEvaluate(): JSONObject
        fun saveShareCarEvaluate(t: HttpInEnty<Data>)
        fun onFaild(errorMsg: String?)
    }

    interface IPre {
        fun findEvaluationContentList(iView: IView)
        fun saveShareCarEvaluate(iView: IView)
    }
}
