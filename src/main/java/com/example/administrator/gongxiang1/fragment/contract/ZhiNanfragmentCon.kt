/*
 * Contracts for a screen whose model answers a JSON request with a User, while the view's showDia
 * takes only an Int.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.User
import org.json.JSONObject

class ZhiNanfragmentCon {
    interface IPre
    {
        fun getData(iView:IView);
    }
    interface IModel
    {
        fun getData(user:JSONObject, onHttpCallBack: OnHttpCallBack<User>);
    }
    interface IView
    {
        fun showDia(t:Int);
    }
}
