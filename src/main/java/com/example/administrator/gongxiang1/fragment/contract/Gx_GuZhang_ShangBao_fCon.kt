/*
 * Two requests share one view. findCarFailureItemList takes no input from the view, while
 * saveCarMaintaiRecord draws a JSONObject, a file list and a name list from it. IModel's save
 * method takes all three with a callback of HttpInEnty of Data.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.Gx_GuZhangBase_Ent
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

import java.io.File

import org.json.JSONObject

class Gx_GuZhang_ShangBao_fCon {
    interface IModel {
        fun findCarFailureItemList(onHttpCallBack: OnHttpCallBack<HttpInEnty<Gx_GuZhangBase_Ent>>)
        /**
         * fileName comes before files here, but IView declares their getters in the opposite
         * order. Because the list types differ, swapping the arguments fails to compile.
         */
        fun saveCarMaintaiRecord(
            fileName: MutableList<String>, files: MutableList<File>,
            user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>
        )
    }

    interface IView {
        /**
         * This request has no request getter, so it carries no parameters supplied by the view.
         */
        fun findCarFailureItemList(result: HttpInEnty<Gx_GuZhangBase_Ent>)
        fun saveCarMaintaiRecord(): JSONObject
        fun saveCarMaintaiRecord(result: HttpInEnty<Data>)
        fun onFiled(message: String)
        //图片多张
        fun saveCarMaintaiRecordFiles(): MutableList<File>
        //图片多张 fileName
        fun saveCarMaintaiRecordFileName(): MutableList<String>
    }

    interface IPre {
        fun findCarFailureItemList(view: IView)
        fun saveCarMaintaiRecord(view: IView)
    }
}
