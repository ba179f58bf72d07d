/*
 * Presenter that reads the receipt-lookup request from the view, passes it to its model and, on
 * success, hands the wrapped receipt response back to the same view through its
 * findfindReceiptInfo overload.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.FPdingDfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.memberReceiptEnt
import com.example.administrator.gongxiang1.fragment.model.FPdingDfragmentMod

/*物主  预订单*/
class FPdingDfragmentPre:BasePresenter<FPdingDfragmentCon.IView>(),FPdingDfragmentCon.IPre{
  /**
   * Each presenter instance builds and owns its own model, so all calls made through this
   * presenter share that one model object.
   */
  private var  iModel:FPdingDfragmentCon.IModel= FPdingDfragmentMod()
    override fun findfindReceiptInfo(iView: FPdingDfragmentCon.IView) {
        iModel.findfindReceiptInfo(iView.findfindReceiptInfo(),object : OnHttpCallBack<HttpInEnty<memberReceiptEnt>> {
            override fun onSuccessful(t: HttpInEnty<memberReceiptEnt>) {
                iView.findfindReceiptInfo(t)
            }

            // A failed lookup stops here: the view is not called, so it receives neither data nor
            // an error message.
            override fun onFaild(errorMsg: String?) {

            }

        })
    }

}
