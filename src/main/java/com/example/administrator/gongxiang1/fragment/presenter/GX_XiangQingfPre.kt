/*
 * Presenter for five vehicle-related requests, covering car images, a file upload, authentication,
 * share-car orders and share-car lookup. Each method follows one pattern: it takes the request
 * data from the view, calls the model method of the same name with a callback, then sends a
 * success result to the view's matching overload or sends the error message to the view's onFaild.
 * Every response is wrapped in HttpInEnty; fileUpload expects a ShouKuanMaEnt payload, while the
 * other four expect GongXiangBaseEnt. The model instance is the only state shared between these
 * calls.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.GXXiangQingfCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShouKuanMaEnt
import com.example.administrator.gongxiang1.fragment.model.GX_XiangQingfMod

class GX_XiangQingfPre:BasePresenter<GXXiangQingfCon.IView>(),GXXiangQingfCon.IPre{
    /**
     * The presenter creates this model itself, so one GX_XiangQingfMod serves all five requests
     * made through this presenter.
     */
    private var  iModel:GXXiangQingfCon.IModel= GX_XiangQingfMod()

    override fun saveMemberCarImage(iView: GXXiangQingfCon.IView) {
        iModel.saveMemberCarImage(iView.saveMemberCarImage(),object: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.saveMemberCarImage(t)
            }

            // Every failure path in this class goes to the same onFaild, so the view cannot tell
            // from this call which request failed.
            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }

        })

    }

    /**
     * The upload result is typed as ShouKuanMaEnt, not GongXiangBaseEnt, so the view's fileUpload
     * overload must accept that type.
     */
    override fun fileUpload(iView: GXXiangQingfCon.IView) {
        iModel.fileUpload(iView.fileUpload(),object: OnHttpCallBack<HttpInEnty<ShouKuanMaEnt>> {
            override fun onSuccessful(t: HttpInEnty<ShouKuanMaEnt>) {
                iView.fileUpload(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }

        })
    }

    override fun getAuthentication(iView: GXXiangQingfCon.IView) {
        iModel.getAuthentication(iView.getAuthentication(),object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.getAuthentication(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }

        })
    }

    /**
     * The order request reads its data from the view when the call is made, so the view must have
     * that data ready before it calls this method.
     */
    override fun saveShareCarOrder(iView: GXXiangQingfCon.IView) {
        iModel.saveShareCarOrder(iView.saveShareCarOrder(),object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.saveShareCarOrder(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }

        })
    }

    override fun findShareCar(iView: GXXiangQingfCon.IView) {
        iModel.findShareCar(iView.findShareCar(),object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findShareCar(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }

        })
    }

}
