/*
 * Declares the model, view and presenter interfaces for one request, where the model's callback
 * and the view's result overload both use HttpInEnty of ShareCarOrderListEnt.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrderListEnt

import org.json.JSONObject

class Gx_BaoXiao_XingCheng_fCon {
    interface IModel {
        fun findMemberRefuelOrder(js: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarOrderListEnt>>)

    }

    interface IView {
        fun findMemberRefuelOrder(): JSONObject
        fun findMemberRefuelOrder(result: HttpInEnty<ShareCarOrderListEnt>)
        /**
         * Takes String?, so implementations must handle a null message.
         */
        fun onFiled(message: String?)


    }

    interface IPre {
        fun findMemberRefuelOrder(view: IView)
    }
}
