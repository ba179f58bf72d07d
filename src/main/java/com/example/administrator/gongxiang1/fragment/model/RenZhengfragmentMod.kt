/*
 * Implements RenZhengfragmentCon.IModel for its presenter. getData takes a JSON request and a User
 * callback, but its empty body sends nothing and never calls back.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.fragment.contract.RenZhengfragmentCon
import org.json.JSONObject

//认证页面eModel
class RenZhengfragmentMod:RenZhengfragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }
}
