/*
 * Contracts for two coupon list requests: the view supplies each request body through a
 * parameterless overload returning JSONObject? and receives the parsed HttpInEnty reply through a
 * one-argument overload of the same name.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.couponListEnt
import org.json.JSONObject

interface YouHuiJuanfContract {
    interface View {
        fun youHuiJuan(t: HttpInEnty<couponListEnt>)
        fun findCouponCodeList(t: HttpInEnty<couponListEnt>)

        fun findCouponCodeList(): JSONObject?
        fun youHuiJuan(): JSONObject?
    }

    /**
     * Presenter calls receive only the view, so any request data has to come from its JSONObject
     * overloads.
     */
    interface Presenter {
        fun youHuiJuan(iView: View)
        fun findCouponCodeList(iView: View)
    }

    interface Model {
        fun youHuiJuan(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>)
        fun findCouponCodeList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>)
    }
}
