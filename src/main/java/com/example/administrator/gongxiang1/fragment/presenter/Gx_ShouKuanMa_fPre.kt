/*
 * Runs three separate requests for one view, each built the same way: ask the view for its input,
 * pass it to the model with a callback, then hand the model's wrapped reply or its error message
 * to that view. The lookup reply carries a different body type from the save and upload replies.
 * The only thing the calls share is the single model instance, and the presenter itself sets no
 * order among them.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_ShouKuanMa_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShouKuanMaEnt
import com.example.administrator.gongxiang1.fragment.model.Gx_ShouKuanMa_fMod
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

class Gx_ShouKuanMa_fPre : BasePresenter<Gx_ShouKuanMa_fCon.IView>(), Gx_ShouKuanMa_fCon.IPre {

    /**
     * Typed as the concrete model class rather than a contract interface; one instance serves all
     * three requests.
     */
    private var iModel = Gx_ShouKuanMa_fMod()
    override fun findMemberRefund(iView: Gx_ShouKuanMa_fCon.IView) {
        iModel.findMemberRefund(iView.findMemberRefund(), object : OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>{
            override fun onSuccessful(t: HttpInEnty<ShareCarPriceRuleEnt>) {
                iView.findMemberRefund(t)
            }

            // All three requests report failure through this same view handler, so the handler
            // alone does not show which request failed.
            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }

        })
    }

    override fun saveMemberRefund(iView: Gx_ShouKuanMa_fCon.IView) {
        iModel.saveMemberRefund(iView.saveMemberRefund(), object : OnHttpCallBack<HttpInEnty<ShouKuanMaEnt>>{
            override fun onSuccessful(t: HttpInEnty<ShouKuanMaEnt>) {
                iView.saveMemberRefund(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }

        })
    }

    override fun fileUpload(iView: Gx_ShouKuanMa_fCon.IView) {
        iModel.fileUpload(iView.fileUpload(), object : OnHttpCallBack<HttpInEnty<ShouKuanMaEnt>>{
            override fun onSuccessful(t: HttpInEnty<ShouKuanMaEnt>) {
                iView.fileUpload(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }

        })
    }
}
