/*
 * IView supplies a JSONObject for findCarMaintaiRecord and accepts HttpInEnty of
 * Gx_GuZhangBase_Ent, the same type IModel's callback delivers. Errors go to onFiled.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.Gx_GuZhangBase_Ent
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class Gx_ShangBao_JiLu_Xq_fCon {
    interface IModel {
        fun findCarMaintaiRecord(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Gx_GuZhangBase_Ent>>)

    }

    interface IView {
        fun findCarMaintaiRecord(): JSONObject
        fun findCarMaintaiRecord(result: HttpInEnty<Gx_GuZhangBase_Ent>)
        /**
         * The String is non-null, so a null message cannot be forwarded here.
         */
        fun onFiled(message: String)
    }

    interface IPre {
        fun findCarMaintaiRecord(view: IView)
    }
}
