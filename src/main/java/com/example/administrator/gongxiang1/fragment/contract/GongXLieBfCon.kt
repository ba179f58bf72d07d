/*
 * One-call contract: the view supplies a JSON body for findShareCarList, and the model replies
 * with HttpInEnty<GongXiangBaseEnt>. Failures go to onFaild.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class GongXLieBfCon {

    interface IModel {
        fun findShareCarList(user: JSONObject,onHttpCallBack:OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> )
    }


    interface IView {
        fun findShareCarList(): JSONObject
        fun findShareCarList(enty:HttpInEnty<GongXiangBaseEnt>)
        /**
         * Takes a nullable message, so implementations must tolerate null.
         */
        fun onFaild(errorString: String?)

    }


    interface IPre {
        fun findShareCarList(iView: IView)
    }
}
