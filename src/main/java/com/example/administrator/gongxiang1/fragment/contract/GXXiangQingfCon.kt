/*
 * Contracts for five share-car calls. Four take a JSON body from the view getter of the same name.
 * fileUpload instead takes a File from the view. Four results arrive as
 * HttpInEnty<GongXiangBaseEnt>, the upload's as HttpInEnty<ShouKuanMaEnt>, and one onFaild with a
 * nullable message covers failures.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShouKuanMaEnt

import java.io.File

import org.json.JSONObject

class GXXiangQingfCon {

    interface IModel {

        fun getAuthentication(user: JSONObject,onHttpCallBack:OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> )
        fun findShareCar(user: JSONObject,onHttpCallBack:OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> )
        fun saveMemberCarImage(user: JSONObject,onHttpCallBack:OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> )
        /**
         * The only model call without a JSON body. Its result type also differs from the rest of
         * this interface.
         */
        fun fileUpload(file: File,onHttpCallBack:OnHttpCallBack<HttpInEnty<ShouKuanMaEnt>> )
        fun saveShareCarOrder(user: JSONObject,onHttpCallBack:OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> )
    }


    interface IView {
        fun getAuthentication(): JSONObject
        fun getAuthentication(enty:HttpInEnty<GongXiangBaseEnt>)
        /**
         * Nullable message, so the implementation must handle a null.
         */
        fun onFaild(errorString: String?)

        fun findShareCar(): JSONObject
        fun findShareCar(enty:HttpInEnty<GongXiangBaseEnt>)

        fun saveMemberCarImage(): JSONObject
        fun saveMemberCarImage(enty:HttpInEnty<GongXiangBaseEnt> )

        /**
         * Non-null File, so the view must produce a file before the presenter can pass one to the
         * model.
         */
        fun fileUpload(): File
        fun fileUpload(enty:HttpInEnty<ShouKuanMaEnt>)

        fun saveShareCarOrder(): JSONObject
        fun saveShareCarOrder(enty:HttpInEnty<GongXiangBaseEnt>)

    }


    interface IPre {
        fun getAuthentication(iView: IView)
        fun findShareCar(iView: IView)
        fun saveMemberCarImage(iView: IView)
        fun fileUpload(iView: IView)
        fun saveShareCarOrder(iView: IView)
    }
}
