/*
 * Three lookups share one view and one onFaild handler. Each IView pair is a no-argument getter
 * returning the JSONObject and an overload taking the result, matching IModel's callback types:
 * ParkListEnt for findPark, and GongXiangBaseEnt for findParkList and findReturnCarArea.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ParkListEnt

import org.json.JSONObject

class Gx_HuanChe_Q_fCon {

    interface IModel {
        fun findPark(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ParkListEnt>>)
        /**
         * findParkList and findReturnCarArea have identical signatures, so their call sites differ
         * only by name.
         */
        fun findParkList(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>
        )

        //车辆持有的所有可还车点类型
        fun findReturnCarArea(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>
        )
    }

    interface IView {
        fun findPark(): JSONObject
        fun findPark(result: HttpInEnty<ParkListEnt>)
        /**
         * This is the single error sink for all three requests, and its String is non-null.
         */
        fun onFaild(errorString: String)
        fun findParkList(): JSONObject
        fun findParkList(result: HttpInEnty<GongXiangBaseEnt>)
        fun findReturnCarArea(): JSONObject
        fun findReturnCarArea(result: HttpInEnty<GongXiangBaseEnt>)
    }

    interface IPre {
        fun findPark(view: IView)
        fun findParkList(view: IView)
        fun findReturnCarArea(view: IView)
    }
}
