/*
 * Three requests run on one view. carMaintainOrderSubmit sends a JSONObject with file and name
 * lists, and findCompleteMaintenance sends a JSONObject, both returning HttpInEnty of Data, while
 * findReturnCarArea returns HttpInEnty of GongXiangBaseEnt. IView supplies every input through
 * no-argument getters and takes every result through same-named overloads.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

import java.io.File

import org.json.JSONObject

class Gx_WeiHu_tiJiao_fCon {
    interface IView {
        fun carMaintainOrderSubmitString(): MutableList<String>

        fun carMaintainOrderSubmitFiles(): MutableList<File>
        fun carMaintainOrderSubmit(): JSONObject
        fun carMaintainOrderSubmit(result: HttpInEnty<Data>)

        //可还车点
        fun findReturnCarArea(): JSONObject
        fun findReturnCarArea(result: HttpInEnty<GongXiangBaseEnt>)

        //结束维护
        fun findCompleteMaintenance(): JSONObject
        fun findCompleteMaintenance(result: HttpInEnty<Data>)
        /**
         * This nullable error handler is shared by all three requests.
         */
        fun onFiled(message: String?)

    }

    interface IModel {
        /**
         * The parameter order is json, files, fileName, which differs from saveCarMaintaiRecord in
         * Gx_GuZhang_ShangBao_fCon. Because the list types differ, swapping them fails to compile.
         */
        fun carMaintainOrderSubmit(
            json: JSONObject, files: MutableList<File>,
            fileName: MutableList<String>, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>
        )

        fun findCompleteMaintenance(json: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)

        //车辆持有的所有可还车点类型
        fun findReturnCarArea(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>
        )
    }

    interface IPre {
        fun carMaintainOrderSubmit(view: IView)

        fun findReturnCarArea(view: IView)

        fun findCompleteMaintenance(view: IView)
    }
}
