/*
 * Three requests share one view. findCarMaintenanceTasks and saveCarMaintainOrder each draw a
 * JSONObject from IView and return HttpInEnty of ShareCarPriceRuleEnt, while
 * findCarRewardItemsList sends nothing and returns HttpInEnty of GongXiangBaseEnt. All failures
 * reach the single onFiled.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

import org.json.JSONObject

class Gx_WeiHu_CheLiang_fCon {
    interface IModel {
        fun findCarMaintenanceTasks(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>
        )

        /**
         * Only the callback is passed, so this request has no view getter.
         */
        fun findCarRewardItemsList(
            onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>
        )

        fun saveCarMaintainOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>)

    }

    interface IView {
        fun findCarMaintenanceTasks(): JSONObject

        fun findCarMaintenanceTasks(result: HttpInEnty<ShareCarPriceRuleEnt>)

        fun findCarRewardItemsList(result: HttpInEnty<GongXiangBaseEnt>)

        /**
         * The message is nullable, and nothing here tells which of the three requests failed.
         */
        fun onFiled(message: String?)

        fun saveCarMaintainOrder(): JSONObject
        fun saveCarMaintainOrder(result: HttpInEnty<ShareCarPriceRuleEnt>)
    }

    interface IPre {
        fun findCarMaintenanceTasks(view: IView)
        fun findCarRewardItemsList(view: IView)
        fun saveCarMaintainOrder(view: IView)


    }
}
