/*
 * Requests the rental and area lists from DianDanfMod, using the request the view supplies, and
 * passes the reply to the view's method of the same name.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.DianDanfCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.gongxiang1.fragment.model.DianDanfMod

class DianDanfPre : BasePresenter<DianDanfCon.IView>(), DianDanfCon.IPre {
    private val iModel: DianDanfCon.IModel = DianDanfMod()

    override fun findCarRentalAndAreaList(iView: DianDanfCon.IView) {
        iModel.findCarRentalAndAreaList(iView.findCarRentalAndAreaList(), object : OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<ZuCheBaseEnt>) {
                iView.findCarRentalAndAreaList(t)
            }

            // The body is empty, so a failed request ends here without any call on the view, and
            // the view gets nothing back for it.
            override fun onFaild(errorMsg: String?) {
            }
        })
    }
}
