/*
 * Sends one request for a view: the view's no-argument method supplies the input, the model makes
 * the call, and the result or error message goes back to that same view.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_TiXian_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.Gx_TiXian_fMod
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

class Gx_TiXian_fPre : BasePresenter<Gx_TiXian_fCon.IView>(), Gx_TiXian_fCon.IPre {

    private var iModel = Gx_TiXian_fMod()
    override fun saveMemberAccountRefund(iView: Gx_TiXian_fCon.IView) {
        iModel.saveMemberAccountRefund(iView.saveMemberAccountRefund(), object : OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>{
            override fun onSuccessful(t: HttpInEnty<ShareCarPriceRuleEnt>) {
                iView.saveMemberAccountRefund(t)
            }

            // A failure passes only the message, which may be null, to the view's error handler.
            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }

        })
    }
}
