/*
 * Serves the nearby return-point screen with three separate lookups through Gx_HuanChe_Q_fMod: a
 * single park, a park list and the return area. Each reads its request from the view, then hands
 * the model's reply to the view method of the same name. Failures from all three reach the same
 * onFaild, so the call alone does not tell the view which one failed.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_HuanChe_Q_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.Gx_HuanChe_Q_fMod
import com.example.administrator.gongxiang1.fragment.myview.ParkListEnt

/**
 * 附近还车点
 */
class Gx_HuanChe_Q_fPre : BasePresenter<Gx_HuanChe_Q_fCon.IView>(), Gx_HuanChe_Q_fCon.IPre {
    private val iModel: Gx_HuanChe_Q_fCon.IModel = Gx_HuanChe_Q_fMod()

    override fun findPark(view: Gx_HuanChe_Q_fCon.IView) {
        // Only this lookup replies with ParkListEnt; the other two reply with GongXiangBaseEnt, so
        // the view reads their results as different types.
        iModel.findPark(view.findPark(), object : OnHttpCallBack<HttpInEnty<ParkListEnt>> {
            override fun onSuccessful(t: HttpInEnty<ParkListEnt>) {
                view.findPark(t)
            }

            override fun onFaild(errorMsg: String?) {
                // toString turns a null message into the text "null" before it reaches the view.
                view.onFaild(errorMsg.toString())
            }
        })
    }

    override fun findParkList(view: Gx_HuanChe_Q_fCon.IView) {
        iModel.findParkList(view.findParkList(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                view.findParkList(t)
            }

            override fun onFaild(errorMsg: String?) {
                view.onFaild(errorMsg.toString())
            }
        })
    }

    override fun findReturnCarArea(view: Gx_HuanChe_Q_fCon.IView) {
        iModel.findReturnCarArea(view.findReturnCarArea(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                view.findReturnCarArea(t)
            }

            override fun onFaild(errorMsg: String?) {
                view.onFaild(errorMsg.toString())
            }
        })
    }
}
