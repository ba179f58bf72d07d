/*
 * Contracts for a nearby-car list and an underway-order lookup. The presenter pulls each JSON body
 * from the view's matching no-argument getter. It sends that body to the model, whose callback
 * type equals the view's result overload for the same name.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class DiTuBackfCon {

    interface IModel {
        /**
         * The nearby list yields FindAroundSearchEnt, whereas the order lookup below yields
         * GongXiangBaseEnt. The two results are not interchangeable.
         */
        fun findShareCarNearbyList(user: JSONObject,onHttpCallBack:OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>> )
        fun findMemberUnderwayOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
    }

    interface IView {
        fun findShareCarNearbyList(): JSONObject
        fun findShareCarNearbyList(enty:HttpInEnty<FindAroundSearchEnt>)
        fun findMemberUnderwayOrder(): JSONObject
        fun findMemberUnderwayOrder(enty:HttpInEnty<GongXiangBaseEnt>)
        /**
         * Unlike several sibling contracts, the message here is non-null String. A null error text
         * has to be replaced before this is called.
         */
        fun onFaild(errorMsg: String)

    }


    interface IPre {
        fun findShareCarNearbyList(iView: IView)
        fun findMemberUnderwayOrder(iView: IView)
    }

}
