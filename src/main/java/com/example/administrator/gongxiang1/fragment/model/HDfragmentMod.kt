/*
 * Supplies the model side of HDfragmentCon, taking a JSON request object and a callback typed for
 * a User result.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.fragment.contract.HDfragmentCon
import org.json.JSONObject

class HDfragmentMod : HDfragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }
}
