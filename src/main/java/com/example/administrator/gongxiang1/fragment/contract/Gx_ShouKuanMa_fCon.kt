/*
 * Three requests share one view: fileUpload sends a File from IView, while saveMemberRefund and
 * findMemberRefund send JSONObjects. Each has an IView overload whose result type matches IModel's
 * callback. The first two yield ShouKuanMaEnt and the third ShareCarPriceRuleEnt, so one view
 * handles two entity types.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShouKuanMaEnt
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

import java.io.File

import org.json.JSONObject

class Gx_ShouKuanMa_fCon {
    interface IModel {
        /**
         * There is no JSONObject here, so the File is the only input.
         */
        fun fileUpload(file: File, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShouKuanMaEnt>>)
        fun saveMemberRefund(js: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShouKuanMaEnt>>)
        fun findMemberRefund(js: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>)
    }

    interface IView {
        fun fileUpload(): File
        fun fileUpload(result: HttpInEnty<ShouKuanMaEnt>)
        fun saveMemberRefund(): JSONObject
        fun saveMemberRefund(result: HttpInEnty<ShouKuanMaEnt>)
        fun findMemberRefund(): JSONObject
        fun findMemberRefund(result: HttpInEnty<ShareCarPriceRuleEnt>)
        /**
         * Takes String?, so the view must cope with a missing error text.
         */
        fun onFaild(errMsg: String?)
    }

    interface IPre {
        fun fileUpload(view: IView)
        fun saveMemberRefund(view: IView)
        fun findMemberRefund(view: IView)
    }
}
