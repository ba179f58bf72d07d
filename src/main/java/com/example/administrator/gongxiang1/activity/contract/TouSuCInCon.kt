/*
 * Sets out the contract for saving a complaint and updating its icons: the view builds the JSON
 * bodies and the icon list, the model sends them with an OnHttpCallBack, and the view gets each
 * Data reply or a non-null error message through onFaild.
 */
package com.example.administrator.gongxiang1.activity.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class TouSuCInCon {
    interface IView {
        fun savecomplainInfo(): JSONObject
        fun savecomplainInfo(t: HttpInEnty<Data>)
        fun updatecomplainInfoIcon(): JSONObject
        fun updatecomplainInfoIcons(): List<String>
        fun updatecomplainInfoIcon(t: HttpInEnty<Data>)
        fun onFaild(errMsg: String)
    }

    interface IPre {
        fun getData(iView: IView)
        fun savecomplainInfo(iView: IView)
        fun updatecomplainInfoIcon(iView: IView)
    }

    interface IModel {
        fun savecomplainInfo(json: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        /**
         * The icon list travels beside the JSON body rather than inside it, and goes to
         * RetrofitUtils as a separate argument.
         */
        fun updatecomplainInfoIcon(json: JSONObject, icons: List<String>, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }
}
