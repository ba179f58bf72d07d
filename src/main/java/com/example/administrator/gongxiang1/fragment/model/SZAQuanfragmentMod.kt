/*
 * Implements SZAQuanfragmentCon.IModel. getData accepts a JSON request and a User callback, but
 * its empty body makes no request and never calls back.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.fragment.contract.SZAQuanfragmentCon
import org.json.JSONObject

//设置安全页面model
class SZAQuanfragmentMod:SZAQuanfragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }
}
