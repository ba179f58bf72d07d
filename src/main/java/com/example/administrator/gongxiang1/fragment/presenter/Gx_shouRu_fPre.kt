/*
 * Presenter for the income screen with one lookup: it asks the view for the request argument,
 * passes it with a callback to the model, and routes the reply to the view's findMaintainIncome
 * overload or the error message to onFaild.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_ShouRu_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.Gx_shouRu_fMod

/**
 * 运营收入
 */
class Gx_shouRu_fPre : BasePresenter<Gx_ShouRu_fCon.IView>(), Gx_ShouRu_fCon.IPre {
    private var iModel: Gx_ShouRu_fCon.IModel = Gx_shouRu_fMod()
    override fun findMaintainIncome(iView: Gx_ShouRu_fCon.IView) {

        // Nothing is cached here, so each call starts a new model request.
        iModel.findMaintainIncome(iView.findMaintainIncome(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findMaintainIncome(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }


}
