/*
 * Loads coupons in two ways through YouHuiJuanfModel: youHuiJuan and findCouponCodeList. Each
 * reads a request from the view and returns a couponListEnt reply to the view method of the same
 * name. Neither passes failures on, so the view only ever hears of success.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.YouHuiJuanfContract
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.couponListEnt
import com.example.administrator.gongxiang1.fragment.model.YouHuiJuanfModel

/**
 * 优惠券
 */
class YouHuiJuanfPresenter : BasePresenter<YouHuiJuanfContract.View>(), YouHuiJuanfContract.Presenter {
    private var iModel: YouHuiJuanfContract.Model = YouHuiJuanfModel()

    override fun youHuiJuan(iView: YouHuiJuanfContract.View) {
        // The !! operator throws NullPointerException if the view returns null, so the view must
        // have its request ready before this is called. The same holds for findCouponCodeList.
        iModel.youHuiJuan(iView.youHuiJuan()!!, object : OnHttpCallBack<HttpInEnty<couponListEnt>> {
            override fun onSuccessful(t: HttpInEnty<couponListEnt>) {
                iView.youHuiJuan(t)
            }

            override fun onFaild(errorMsg: String?) {
            }
        })
    }

    override fun findCouponCodeList(iView: YouHuiJuanfContract.View) {
        iModel.findCouponCodeList(iView.findCouponCodeList()!!, object : OnHttpCallBack<HttpInEnty<couponListEnt>> {
            override fun onSuccessful(t: HttpInEnty<couponListEnt>) {
                iView.findCouponCodeList(t)
            }

            override fun onFaild(errorMsg: String?) {
            }
        })
    }
}
