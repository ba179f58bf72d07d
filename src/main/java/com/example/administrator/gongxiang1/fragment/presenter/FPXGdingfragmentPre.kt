/*
 * Loads the orders tied to receipt information. The view builds the request, FPXGdingfragmentMod
 * runs it, and a successful reply goes back to findReceiptInfoOrderList on the view.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.FPXGdingfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.findReceiptInfoOrderListEnt
import com.example.administrator.gongxiang1.fragment.model.FPXGdingfragmentMod

/*发票相关订单*/
class FPXGdingfragmentPre : BasePresenter<FPXGdingfragmentCon.IView>(), FPXGdingfragmentCon.IPre {
    private var iModel: FPXGdingfragmentCon.IModel = FPXGdingfragmentMod()

    override fun findReceiptInfoOrderList(iView: FPXGdingfragmentCon.IView) {
        iModel.findReceiptInfoOrderList(iView.findReceiptInfoOrderList(), object : OnHttpCallBack<HttpInEnty<findReceiptInfoOrderListEnt>> {
            override fun onSuccessful(t: HttpInEnty<findReceiptInfoOrderListEnt>) {
                iView.findReceiptInfoOrderList(t)
            }

            // Nothing is done on failure: the view receives no call and the error message is
            // dropped.
            override fun onFaild(errorMsg: String?) {
            }
        })
    }
}
