/*
 * Implements PCFCfragmentCon.IModel with a getData that ignores both arguments, sends nothing, and
 * never invokes the callback.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.fragment.contract.PCFCfragmentCon

import org.json.JSONObject

class PCFCfragmentMod: PCFCfragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }

}
