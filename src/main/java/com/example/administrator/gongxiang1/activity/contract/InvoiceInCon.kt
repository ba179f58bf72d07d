package com.example.administrator.gongxiang1.activity.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class InvoiceInCon {
    interface IView {
        fun saveMemberReceiptInfo(): JSONObject
        fun saveMemberReceiptInfo(t: HttpInEnty<Data>)
    }

    interface IPre {
        fun saveMemberReceiptInfo(iView: IView)
    }

    interface IModel {
        fun saveMemberReceiptInfo(json: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }
}
