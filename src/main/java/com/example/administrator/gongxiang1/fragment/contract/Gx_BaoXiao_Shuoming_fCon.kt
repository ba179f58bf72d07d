/*
 * One-call contract: the view supplies the JSON body for findCarMaintainOrderDetails. The model
 * returns HttpInEnty<ShareCarPriceRuleEnt> through a callback, and failures go to onFiled.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

import org.json.JSONObject

class Gx_BaoXiao_Shuoming_fCon {

    interface IModel {
        /**
         * The result type comes from the myview package, not httpEnty like sibling contracts, so
         * its imports differ.
         */
        fun findCarMaintainOrderDetails(user: JSONObject,onHttpCallBack:OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>> )
    }


    interface IView {
        fun findCarMaintainOrderDetails(): JSONObject
        fun findCarMaintainOrderDetails(enty:HttpInEnty<ShareCarPriceRuleEnt>)

        /**
         * Non-null message. A null error text must be replaced before calling.
         */
        fun onFiled(string: String)

    }


    interface IPre {
        fun findCarMaintainOrderDetails(iView: IView)
    }
}
