/*
 * IView supplies both a JSONObject and one File for saveCarRefuelRecord. IModel's method takes
 * them together with a callback typed HttpInEnty of Data, and IPre receives the view.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

import java.io.File

import org.json.JSONObject

class Gx_JiaYou_BaoXiao_fCon {
    interface IModel {
        /**
         * Takes exactly one non-null File, unlike the list-based uploads in other contracts.
         */
        fun saveCarRefuelRecord(js: JSONObject, file: File, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }

    interface IView {
        fun saveCarRefuelRecord(): JSONObject
        fun saveCarRefuelRecord(result: HttpInEnty<Data>)
        fun onFiled(message: String)
        //路单上照片
        fun saveCarRefuelRecordFile(): File
    }

    interface IPre {
        fun saveCarRefuelRecord(view: IView)
    }
}
