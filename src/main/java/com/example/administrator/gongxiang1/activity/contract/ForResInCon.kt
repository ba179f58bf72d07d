package com.example.administrator.gongxiang1.activity.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import org.json.JSONException
import org.json.JSONObject

/*地图页  周边车辆*/
class ForResInCon {
    interface IModel {
        fun findShareCarNearbyList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>>)
    }

    interface IView {
        @Throws(JSONException::class)
        fun findShareCarNearbyList(): JSONObject?
        fun findShareCarNearbyList(t: HttpInEnty<FindAroundSearchEnt>)
        fun onFaild(errorMsg: String?)
    }

    interface IPre {
        fun findShareCarNearbyList(iView: IView)
    }
}
