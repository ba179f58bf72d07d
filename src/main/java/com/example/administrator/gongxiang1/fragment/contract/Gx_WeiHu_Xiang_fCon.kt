/*
 * findCarMaintenanceItemList takes only a callback, while findCarMaintenanceTasksList also takes a
 * JSONObject that IView supplies. Both return HttpInEnty of GongXiangBaseEnt and share onFiled for
 * errors.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class Gx_WeiHu_Xiang_fCon {
    interface IModel {
        fun findCarMaintenanceItemList
                    (
            onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>
        )

        fun findCarMaintenanceTasksList(
            js: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>
        )
    }

    interface IView {
        /**
         * Both result overloads accept the same type, so the view tells them apart only by which
         * method is called.
         */
        fun findCarMaintenanceItemList(result: HttpInEnty<GongXiangBaseEnt>)

        fun findCarMaintenanceTasksList(): JSONObject

        fun findCarMaintenanceTasksList(result: HttpInEnty<GongXiangBaseEnt>)

        fun onFiled(message: String?)
    }

    interface IPre {
        fun findCarMaintenanceItemList(view: IView)
        fun findCarMaintenanceTasksList(view: IView)
    }
}
