/*
 * Implements OrderFGfragmentCon.IModel with a getData that sends no request and never calls its
 * callback, so callers receive no result.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.fragment.contract.OrderFGfragmentCon

import org.json.JSONObject

class OrderFGfragmentMod:OrderFGfragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }

}
