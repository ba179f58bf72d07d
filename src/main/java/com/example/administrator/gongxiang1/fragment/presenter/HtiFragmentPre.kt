/*
 * Presenter for the receipt-info list: findReceiptInfoList asks the view for the request argument,
 * hands it to the model with a callback, and on success passes the wrapped list back to the view.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.HTIFragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.HtIFragmentMod

class HtiFragmentPre : BasePresenter<HTIFragmentCon.IView>(), HTIFragmentCon.IPre {

    private var iModel: HTIFragmentCon.IModel = HtIFragmentMod()

    override fun findReceiptInfoList(iView: HTIFragmentCon.IView) {
        iModel.findReceiptInfoList(iView.findReceiptInfoList(), object : OnHttpCallBack<HttpInEnty<List<FindReceiptInfoListEnt>>> {
            override fun onSuccessful(t: HttpInEnty<List<FindReceiptInfoListEnt>>) {
                // This view overload takes the wrapped list and is separate from the no-argument
                // findReceiptInfoList that supplied the request argument; the two share a name.
                iView.findReceiptInfoList(t)
            }

            override fun onFaild(errorMsg: String?) {

            }
        })
    }

}
