/*
 * Implements TongGaofragmentCon.IModel. getData receives a JSON request and a User callback, but
 * its empty body issues no request and never calls back.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.fragment.contract.TongGaofragmentCon
import org.json.JSONObject

//通告页面eModel
class TongGaofragmentMod:TongGaofragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }
}
