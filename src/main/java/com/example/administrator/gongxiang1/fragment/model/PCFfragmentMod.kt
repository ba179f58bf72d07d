/*
 * Implements PCFfragmentCon.IModel. Its getData takes a JSON request and a User callback, but the
 * body is empty, so neither callback method runs.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.fragment.contract.PCFfragmentCon
import org.json.JSONObject

class PCFfragmentMod:PCFfragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }
}
