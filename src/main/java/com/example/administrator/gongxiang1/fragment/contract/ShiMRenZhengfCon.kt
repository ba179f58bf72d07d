/*
 * Declares a contract for one request: the view builds the JSONObject and receives an HttpInEnty
 * of ZuCheBaseEnt, the type IModel's callback carries.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ZuCheBaseEnt
import org.json.JSONObject

class ShiMRenZhengfCon {
    interface IView{
        /**
         * This method returns a nullable JSONObject, whereas IModel.findCarRentalAndAreaList
         * requires a non-null one.
         */
        fun findCarRentalAndAreaList(): JSONObject?
        fun findCarRentalAndAreaList(t: HttpInEnty<ZuCheBaseEnt>)
    }

    interface IPre{
        fun findCarRentalAndAreaList(iView: IView)
    }

    interface IModel{
        fun findCarRentalAndAreaList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>)
    }

}
