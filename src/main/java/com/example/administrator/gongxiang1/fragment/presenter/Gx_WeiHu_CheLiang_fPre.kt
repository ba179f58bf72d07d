/*
 * Handles three requests for one view through a single model instance. The item-list request sends
 * no view input, while the save and task requests first read their input from the view. In all
 * three, a successful wrapped reply goes to the view method of the same name and a failure message
 * goes to its onFiled handler. The save and task replies share one body type, and the item list
 * uses another.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_WeiHu_CheLiang_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.Gx_WeiHu_CheLiang_fMod
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

class Gx_WeiHu_CheLiang_fPre : BasePresenter<Gx_WeiHu_CheLiang_fCon.IView>(), Gx_WeiHu_CheLiang_fCon.IPre {

    private var iModel: Gx_WeiHu_CheLiang_fCon.IModel = Gx_WeiHu_CheLiang_fMod()
    override fun findCarRewardItemsList(iView: Gx_WeiHu_CheLiang_fCon.IView) {
        // No input is read from the view here, so every call sends the same request.
        iModel.findCarRewardItemsList(object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findCarRewardItemsList(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFiled(errorMsg)
            }

        })
    }

    override fun saveCarMaintainOrder(iView: Gx_WeiHu_CheLiang_fCon.IView) {
        iModel.saveCarMaintainOrder(iView.saveCarMaintainOrder(), object : OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>{
            override fun onSuccessful(t: HttpInEnty<ShareCarPriceRuleEnt>) {
                iView.saveCarMaintainOrder(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFiled(errorMsg)
            }

        })
    }

    override fun findCarMaintenanceTasks(iView: Gx_WeiHu_CheLiang_fCon.IView) {
        // The view is asked for input on each call, so every request sends whatever the view
        // returns at that moment.
        iModel.findCarMaintenanceTasks(iView.findCarMaintenanceTasks(), object : OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>{
            override fun onSuccessful(t: HttpInEnty<ShareCarPriceRuleEnt>) {
                iView.findCarMaintenanceTasks(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFiled(errorMsg)
            }

        })
    }


}
