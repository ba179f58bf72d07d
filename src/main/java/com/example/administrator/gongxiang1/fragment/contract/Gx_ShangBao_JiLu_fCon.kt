/*
 * Same layout as Gx_ShangBao_JiLu_Xq_fCon, but for findCarMaintaiRecordList: a JSONObject comes
 * from IView, and results are typed HttpInEnty of Gx_GuZhangBase_Ent in both IModel's callback and
 * IView.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.Gx_GuZhangBase_Ent
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class Gx_ShangBao_JiLu_fCon {
    interface IModel {
        fun findCarMaintaiRecordList(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<Gx_GuZhangBase_Ent>>
        )

    }

    interface IView {
        /**
         * Returns the request, and the overload below receives the outcome.
         */
        fun findCarMaintaiRecordList(): JSONObject
        fun findCarMaintaiRecordList(result: HttpInEnty<Gx_GuZhangBase_Ent>)
        fun onFiled(message: String)
    }

    interface IPre {
        fun findCarMaintaiRecordList(view: IView)
    }
}
