/*
 * Defines the member-info update contract: the view supplies the request JSON and later takes the
 * Data reply, while the model sends that JSON and reports back through OnHttpCallBack.
 */
package com.example.administrator.gongxiang1.activity.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class PreferInCon {
    interface IView {
        fun updateMemberInfo(): JSONObject
        fun updateMemberInfo(t: HttpInEnty<Data>)
    }

    interface IModel {
        fun updateMemberInfo(json: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }

    interface IPre {
        fun updateMemberInfo(iView: IView)
    }
}
