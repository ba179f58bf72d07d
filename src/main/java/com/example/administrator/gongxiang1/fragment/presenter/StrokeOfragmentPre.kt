/*
 * Runs one request for a StrokeOFragmentCon view. The view's no-argument
 * findAvailableReceiptInfoOrderList() provides the input, a StrokeOfragmentMod created with the
 * presenter performs the call, and a successful HttpInEnty<ReceiptInfoOrderListEnt> result is
 * handed back through the view's one-argument overload.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.StrokeOFragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ReceiptInfoOrderListEnt
import com.example.administrator.gongxiang1.fragment.model.StrokeOfragmentMod

class StrokeOfragmentPre:BasePresenter<StrokeOFragmentCon.IView>(),StrokeOFragmentCon.IPre{

    private val iModel: StrokeOFragmentCon.IModel = StrokeOfragmentMod()

    override fun findAvailableReceiptInfoOrderList(iView: StrokeOFragmentCon.IView) {
        iModel.findAvailableReceiptInfoOrderList(iView.findAvailableReceiptInfoOrderList(),
                object :OnHttpCallBack<HttpInEnty<ReceiptInfoOrderListEnt>>{
                    override fun onSuccessful(t: HttpInEnty<ReceiptInfoOrderListEnt>) {
                        iView.findAvailableReceiptInfoOrderList(t)
                    }

                    override fun onFaild(errorMsg: String?) {

                    }

                })
    }
}
