/*
 * Fetches the uncompleted and completed share-car order lists through an OrderTypefragmentMod
 * model and hands each reply to the view. Each method reads its request input from a no-argument
 * view method and passes it, with an anonymous OnHttpCallBack, to the model. The callback delivers
 * the HttpInEnty<ShareCarOrderListEnt> to the matching one-argument view overload. Both lists
 * share one reply type and one failure handler, onFaild.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.OrderTypefragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrderListEnt
import com.example.administrator.gongxiang1.fragment.model.OrderTypefragmentMod

class OrderTypefragmentPre : BasePresenter<OrderTypefragmentCon.IView>(), OrderTypefragmentCon.IPre {

    private var iModel: OrderTypefragmentCon.IModel = OrderTypefragmentMod()


    /**
     * The no-argument view method is evaluated as an argument before the model method runs, so the
     * request input is taken when this method is called, not when the reply arrives.
     */
    override fun findShareCarOrderUncompletedList(iView: OrderTypefragmentCon.IView) {
        iModel.findShareCarOrderUncompletedList(iView.findShareCarOrderUncompletedList(),
                object : OnHttpCallBack<HttpInEnty<ShareCarOrderListEnt>> {
                    override fun onFaild(errorMsg: String?) {
                        iView.onFaild(errorMsg)
                    }

                    override fun onSuccessful(t: HttpInEnty<ShareCarOrderListEnt>) {
                        iView.findShareCarOrderUncompletedList(t)
                    }

                })
    }

    override fun findShareCarOrderCompletedList(iView: OrderTypefragmentCon.IView) {
        iModel.findShareCarOrderCompletedList(iView.findShareCarOrderCompletedList(),
                object : OnHttpCallBack<HttpInEnty<ShareCarOrderListEnt>> {
                    override fun onSuccessful(t: HttpInEnty<ShareCarOrderListEnt>) {
                        iView.findShareCarOrderCompletedList(t)
                    }

                    override fun onFaild(errorMsg: String?) {
                        iView.onFaild(errorMsg)
                    }

                })
    }
}
