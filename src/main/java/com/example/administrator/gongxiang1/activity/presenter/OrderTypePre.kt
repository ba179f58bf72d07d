/*
 * Presenter that asks OrderTypelMod for a list of strings through an OnHttpCallBack and passes a
 * successful result to the view given to getData.
 */
package com.example.administrator.gongxiang1.activity.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.contract.OrderTypeInCon
import com.example.administrator.gongxiang1.activity.model.OrderTypelMod
import com.example.administrator.gongxiang1.base.BasePresenter

class OrderTypePre : BasePresenter<OrderTypeInCon.IView>(), OrderTypeInCon.IPre {
    private var iModel: OrderTypeInCon.IModel = OrderTypelMod()
    override fun getData(iView: OrderTypeInCon.IView) {
        // Sends an empty string as the request argument. The callback captures the iView
        // parameter, so the list goes to that view's showData.
        iModel.getData("", object : OnHttpCallBack<List<String>> {
            override fun onSuccessful(t: List<String>) {
                iView.showData(t)
            }

            override fun onFaild(errorMsg: String?) {
            }
        })
    }
}
