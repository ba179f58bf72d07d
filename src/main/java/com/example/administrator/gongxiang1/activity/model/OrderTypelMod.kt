/*
 * Satisfies the order-type model contract with a getData that returns without touching its
 * callback, so no reply reaches a caller from here.
 */
package com.example.administrator.gongxiang1.activity.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.contract.OrderTypeInCon

//订单页面model：列表由 OderTypeFragment 自己请求
class OrderTypelMod : OrderTypeInCon.IModel {
    override fun getData(user: String, onHttpCallBack: OnHttpCallBack<List<String>>) {
    }
}
