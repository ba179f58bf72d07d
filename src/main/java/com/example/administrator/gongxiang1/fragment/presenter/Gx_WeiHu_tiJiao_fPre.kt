/*
 * Backs the maintenance submission screen with three calls through Gx_WeiHu_tiJiao_fMod:
 * submitting an order with files, looking up the return-car area and fetching completed
 * maintenance. Each reads its input from the view, then returns the reply to the view's same-named
 * method. All failures go to onFiled with the message unchanged, so null can reach the view.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_WeiHu_tiJiao_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.Gx_WeiHu_tiJiao_fMod

class Gx_WeiHu_tiJiao_fPre : BasePresenter<Gx_WeiHu_tiJiao_fCon.IView>(), Gx_WeiHu_tiJiao_fCon.IPre {

    private val iModel: Gx_WeiHu_tiJiao_fCon.IModel = Gx_WeiHu_tiJiao_fMod()

    override fun carMaintainOrderSubmit(iView: Gx_WeiHu_tiJiao_fCon.IView) {
        // Three inputs are read from the view, left to right: the request, the files and an extra
        // string, all before the model is called. The model receives them in that order.
        iModel.carMaintainOrderSubmit(iView.carMaintainOrderSubmit(), iView.carMaintainOrderSubmitFiles(), iView.carMaintainOrderSubmitString(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.carMaintainOrderSubmit(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFiled(errorMsg)
            }
        })
    }

    override fun findReturnCarArea(iView: Gx_WeiHu_tiJiao_fCon.IView) {
        iModel.findReturnCarArea(iView.findReturnCarArea(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findReturnCarArea(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFiled(errorMsg)
            }
        })
    }

    override fun findCompleteMaintenance(iView: Gx_WeiHu_tiJiao_fCon.IView) {
        // Replies with Data, as the submission does, while the area lookup replies with
        // GongXiangBaseEnt.
        iModel.findCompleteMaintenance(iView.findCompleteMaintenance(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.findCompleteMaintenance(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFiled(errorMsg)
            }
        })
    }
}
