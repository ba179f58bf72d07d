package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrderListEnt
import org.json.JSONObject

/**
 * Contract for the completed and uncompleted order lists.
 */
class OrderTypefragmentCon {
    interface IView{
        fun onFaild(errorMsg: String?)
        abstract fun findShareCarOrderCompletedList(): JSONObject
        abstract fun findShareCarOrderCompletedList(t: HttpInEnty<ShareCarOrderListEnt>)
        /**
         * This request shares the ShareCarOrderListEnt result type with the completed list but
         * keeps its own handler.
         */
        abstract fun findShareCarOrderUncompletedList(): JSONObject
        abstract fun findShareCarOrderUncompletedList(t: HttpInEnty<ShareCarOrderListEnt>)
    }
    interface IPre{
        fun findShareCarOrderCompletedList( iView: IView)
        fun findShareCarOrderUncompletedList(iView: IView)
    }

    interface IModel{
        abstract fun findShareCarOrderCompletedList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarOrderListEnt>>)
        abstract fun findShareCarOrderUncompletedList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarOrderListEnt>>)
    }
}
