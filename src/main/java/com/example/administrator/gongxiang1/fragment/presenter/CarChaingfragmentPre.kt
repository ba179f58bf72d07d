/*
 * Fetches the verification status and the announcement text for one screen through
 * CarSharingfragmentMod. Both methods call the model with an anonymous callback whose success
 * branch feeds the view's same-named method and whose failure branch calls onFaild. Unlike
 * getAuthentication, setCallboard takes no request from the view, so it needs no view-side input
 * before it runs.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.CarSharingfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.CarSharingfragmentMod

/*共享汽车  认证状态和公告*/
class CarChaingfragmentPre : BasePresenter<CarSharingfragmentCon.IView>(), CarSharingfragmentCon.IPre {
    private var iModel: CarSharingfragmentCon.IModel = CarSharingfragmentMod()

    override fun getAuthentication(iView: CarSharingfragmentCon.IView) {
        iModel.getAuthentication(iView.getAuthentication(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.getAuthentication(t)
            }

            override fun onFaild(errorMsg: String?) {
                // The message is passed on unchanged, so the view's onFaild has to accept null.
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun setCallboard(iView: CarSharingfragmentCon.IView) {
        iModel.setCallboard(object : OnHttpCallBack<HttpInEnty<String>> {
            override fun onSuccessful(t: HttpInEnty<String>) {
                iView.setCallboard(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }
}
