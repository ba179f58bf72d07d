/*
 * Single-call contract: the view supplies a JSON body, and the model answers through a callback
 * with HttpInEnty<ZuCheBaseEnt>.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ZuCheBaseEnt

import org.json.JSONObject

class DianDanfCon {

    interface IModel {

        fun findCarRentalAndAreaList(user: JSONObject,onHttpCallBack:OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>)
    }


    /**
     * No failure method is declared, so errors have no path to the view through this contract.
     */
    interface IView {
        fun findCarRentalAndAreaList(): JSONObject
        fun findCarRentalAndAreaList(enty:HttpInEnty<ZuCheBaseEnt>)

    }


    interface IPre {
        fun findCarRentalAndAreaList(iView: IView)
    }
}
