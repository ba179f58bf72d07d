/*
 * The view supplies no request and receives only an Int through showDia. IModel.getData takes a
 * JSONObject and reports a User.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.User
import org.json.JSONObject

class HDfragmentCon {
    interface IView{
        fun showDia(t: Int)
    }
    interface IPre{
        fun getData(iView: IView)
    }

    interface IModel{
        fun getData(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<User>)
    }

}
