/*
 * Loads the list of reward items through Gx_YanZheng_ok_fMod without any input from the view, and
 * passes a successful GongXiangBaseEnt reply to findCarRewardItemsList.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_YanZheng_ok_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.Gx_YanZheng_ok_fMod

class Gx_YanZheng_ok_fPre : BasePresenter<Gx_YanZheng_ok_fCon.IView>(), Gx_YanZheng_ok_fCon.IPre {

    private val iModel: Gx_YanZheng_ok_fCon.IModel = Gx_YanZheng_ok_fMod()

    override fun findCarRewardItemsList(iView: Gx_YanZheng_ok_fCon.IView) {
        // No request is read from the view, so this call does not depend on any view state.
        iModel.findCarRewardItemsList(object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findCarRewardItemsList(t)
            }

            // Empty body: on failure the view receives no call and the error message is dropped.
            override fun onFaild(errorMsg: String?) {
            }
        })
    }
}
