/*
 * Requests a steps list for a view and takes no input from it: the model is called with only a
 * callback, and a successful wrapped reply is handed to the view passed in.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_WeiHu_BuZhou_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.Gx_WeiHu_BuZhou_fMod

class Gx_WeiHu_BuZhou_fPre : BasePresenter<Gx_WeiHu_BuZhou_fCon.IView>(), Gx_WeiHu_BuZhou_fCon.IPre {

    private var iModel: Gx_WeiHu_BuZhou_fCon.IModel = Gx_WeiHu_BuZhou_fMod()

    override  fun findcarMaintenanceStepsList(iView: Gx_WeiHu_BuZhou_fCon.IView) {
        // Nothing is read from the view, so the request is the same each time this method runs.
        iModel.findcarMaintenanceStepsList(object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findcarMaintenanceStepsList(t)
            }

            override fun onFaild(errorMsg: String?) {

            }

        })
    }

}
