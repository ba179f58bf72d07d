/*
 * Contract whose model callback is typed User, not HttpInEnty.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.User

import org.json.JSONObject

class EVSharingfragmentCon {

    interface IModel {
        fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>)

    }


    interface IView {
        /**
         * The view's only member. It has no JSON getter, so the request body cannot come from the
         * view.
         */
        fun showDia(t: Int)
    }


    interface IPre {
        fun getData(iView: IView)
    }
}
