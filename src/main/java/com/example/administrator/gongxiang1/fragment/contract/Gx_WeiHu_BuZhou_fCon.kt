/*
 * The view only receives results. findcarMaintenanceStepsList takes no JSONObject in IModel, and
 * IView has no request getter and no error method, just the overload for HttpInEnty of
 * GongXiangBaseEnt.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

class Gx_WeiHu_BuZhou_fCon {
    interface IModel {
        fun findcarMaintenanceStepsList
                    (
            onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>
        )
    }

    interface IView {
        fun findcarMaintenanceStepsList(result: HttpInEnty<GongXiangBaseEnt>)
    }

    interface IPre {
        /**
         * The qualified name refers to the same type as plain IView inside this class.
         */
        fun findcarMaintenanceStepsList(view: Gx_WeiHu_BuZhou_fCon.IView)
    }
}
