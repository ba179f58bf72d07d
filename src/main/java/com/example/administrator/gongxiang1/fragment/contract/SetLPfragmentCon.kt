/*
 * Declares a contract for one request: the view supplies the JSONObject through setPossword and
 * receives HttpInEnty<Data> through isOkSet.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class SetLPfragmentCon {
    interface IView{
        /**
         * This method returns a nullable JSONObject, but IModel.getData needs a non-null one, so a
         * null has to be handled first.
         */
        fun setPossword(): JSONObject?
        fun isOkSet(t: HttpInEnty<Data>)
    }
    interface IPre{
        fun getData(iView: IView)
    }

    interface IModel{
        fun getData(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }
}
