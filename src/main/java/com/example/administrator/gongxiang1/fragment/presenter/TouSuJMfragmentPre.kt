/*
 * Fetches one result for a TouSuJMfragmentCon view. The input comes from the view's no-argument
 * findcomplainInfoDetails(), and a TouSuJMfragmentMod created with the presenter sends it. The
 * callback then delivers either the HttpInEnty<FindcomplainInfoDetailEnt> to the view's
 * one-argument overload or the error message to onFaild.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.TouSuJMfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindcomplainInfoDetailEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.TouSuJMfragmentMod

class TouSuJMfragmentPre : BasePresenter<TouSuJMfragmentCon.IView>(), TouSuJMfragmentCon.IPre {

    private val iModel: TouSuJMfragmentCon.IModel = TouSuJMfragmentMod()

    override fun findcomplainInfoDetails(iView: TouSuJMfragmentCon.IView) {
        iModel.findcomplainInfoDetails(iView.findcomplainInfoDetails(),
                object :OnHttpCallBack<HttpInEnty<FindcomplainInfoDetailEnt>>{
                    override fun onSuccessful(t: HttpInEnty<FindcomplainInfoDetailEnt>) {
                        iView.findcomplainInfoDetails(t)
                    }

                    override fun onFaild(errorMsg: String?) {
                        // errorMsg is nullable and passed on unchanged, so the view's onFaild must
                        // cope with a null message.
                        iView.onFaild(errorMsg)
                    }

                })
    }
}
