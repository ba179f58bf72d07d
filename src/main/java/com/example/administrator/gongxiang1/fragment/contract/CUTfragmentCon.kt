/*
 * Contracts for updating member info and uploading a head image. The presenter receives only the
 * view and draws the JSON body from it. For the upload, it also draws the file from the view. Both
 * model calls report HttpInEnty<Data> through a callback matching the view's result overloads, and
 * onFaild carries a non-null message.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

import java.io.File

import org.json.JSONObject

class CUTfragmentCon {

    interface IModel {
        fun updateMemberInfo(user: JSONObject,onHttpCallBack:OnHttpCallBack<HttpInEnty<Data>>)
        fun updateDriverInfoHead(user: JSONObject,  file: File,onHttpCallBack:OnHttpCallBack<HttpInEnty<Data>>)

    }

    interface IView {
        fun updateMemberInfo(): JSONObject
        fun updateMemberInfo(enty:HttpInEnty<Data>)
        fun updateDriverInfoHead(): JSONObject
        /**
         * Nullable here, while IModel.updateDriverInfoHead demands a non-null File. A null must be
         * caught before the model is called.
         */
        fun getFile(): File?
        fun updateDriverInfoHead(enty:HttpInEnty<Data>)
        fun onFaild(errorString: String)

    }


    interface IPre {
        fun updateMemberInfo( iView: IView)
        fun updateDriverInfoHead(iView: IView)
    }

}
