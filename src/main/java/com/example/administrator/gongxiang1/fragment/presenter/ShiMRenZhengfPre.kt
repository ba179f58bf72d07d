/*
 * Connects a ShiMRenZhengfCon view to a ShiMRenZhengfMod created along with the presenter. The
 * view's no-argument findCarRentalAndAreaList() supplies the request input, the model runs the
 * request, and the HttpInEnty<ZuCheBaseEnt> reply goes to the view's one-argument overload of the
 * same name.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.ShiMRenZhengfCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.gongxiang1.fragment.model.ShiMRenZhengfMod

class ShiMRenZhengfPre : BasePresenter<ShiMRenZhengfCon.IView>(), ShiMRenZhengfCon.IPre {

    private val iModel: ShiMRenZhengfCon.IModel = ShiMRenZhengfMod()

    override fun findCarRentalAndAreaList(iView: ShiMRenZhengfCon.IView) {
        // The view's input must be non-null, because !! throws a NullPointerException here before
        // the model is called.
        iModel.findCarRentalAndAreaList(iView.findCarRentalAndAreaList()!!,object :OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<ZuCheBaseEnt>) {
                iView.findCarRentalAndAreaList(t)
            }

            override fun onFaild(errorMsg: String?) {

            }
        })
    }
}
