/*
 * Loads the shared car list for this view through GxYongCheTufMod. The request input comes from
 * the view's no-argument findShareCarList. A successful HttpInEnty goes back through its
 * one-argument overload, and any failure message goes to iView.onFaild.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.GxYongCheTufCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.GxYongCheTufMod

class GxYongCheTufPre:BasePresenter<GxYongCheTufCon.IView>(), GxYongCheTufCon.IPre {
    /**
     * The only model this presenter uses; it is built when the presenter is.
     */
    private var iModel: GxYongCheTufCon.IModel=GxYongCheTufMod()
    override fun findShareCarList(iView: GxYongCheTufCon.IView) {
        iModel.findShareCarList(iView.findShareCarList(),object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findShareCarList(t)
            }

            // No conversion is applied, so a null message reaches onFaild as null.
            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }

        })
    }
}
