/*
 * Implements ShiMRenZhengfCon.IModel. findCarRentalAndAreaList accepts a JSON request and a
 * callback typed for HttpInEnty<ZuCheBaseEnt>, but its body is empty, so no request is made.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.ShiMRenZhengfCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ZuCheBaseEnt
import org.json.JSONObject

class ShiMRenZhengfMod : ShiMRenZhengfCon.IModel {
    override fun findCarRentalAndAreaList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {

    }
}
