/*
 * Loads two maintenance lists through Gx_WeiHu_Xiang_fMod: the catalogue of maintenance items and
 * the list of maintenance tasks. Both reply with GongXiangBaseEnt to the view's same-named method.
 * Both pass failures to onFiled with the message unchanged, so it may be null.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_WeiHu_Xiang_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.Gx_WeiHu_Xiang_fMod

class Gx_WeiHu_Xiang_fPre : BasePresenter<Gx_WeiHu_Xiang_fCon.IView>(), Gx_WeiHu_Xiang_fCon.IPre {

    /**
     * Created with the presenter and used by both calls.
     */
    private val iModel: Gx_WeiHu_Xiang_fCon.IModel = Gx_WeiHu_Xiang_fMod()

    override fun findCarMaintenanceItemList(iView: Gx_WeiHu_Xiang_fCon.IView) {
        // The item list needs no request from the view, while the task list below asks the view
        // for one first.
        iModel.findCarMaintenanceItemList(object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findCarMaintenanceItemList(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFiled(errorMsg)
            }
        })
    }

    override fun findCarMaintenanceTasksList(iView: Gx_WeiHu_Xiang_fCon.IView) {
        iModel.findCarMaintenanceTasksList(iView.findCarMaintenanceTasksList(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findCarMaintenanceTasksList(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFiled(errorMsg)
            }
        })
    }
}
