package com.example.administrator.gongxiang1.activity.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.FindListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class MainCon {
    interface IView {
        fun findServiceTypeList(): JSONObject
        fun findServiceTypeList(t: HttpInEnty<List<FindListEnt>>)
        fun findAroundSearch(): JSONObject
        fun findAroundSearch(t: HttpInEnty<FindAroundSearchEnt>)
        fun cleckMemberInfo(): JSONObject
        fun cleckMemberInfo(t: HttpInEnty<String>)
        fun err(t: String)
    }

    interface IModel {
        fun findServiceTypeList(json: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindListEnt>>>)
        fun findAroundSearch(json: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>>)
        fun cleckMemberInfo(json: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>)
    }

    interface IPre {
        fun findServiceTypeList(iView: IView)
        fun findAroundSearch(iView: IView)
        fun cleckMemberInfo(iView: IView)
    }
}
