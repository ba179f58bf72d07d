/*
 * Fetches the list of maintenance orders through Gx_WeiHu_LieBiao_fMod, using the request the view
 * supplies, and returns the ShareCarPriceRuleEnt reply to findCarMaintainOrderList.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_WeiHu_lieBiao_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.Gx_WeiHu_LieBiao_fMod
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

class Gx_WeiHu_LieBiao_fPre : BasePresenter<Gx_WeiHu_lieBiao_fCon.IView>(), Gx_WeiHu_lieBiao_fCon.IPre {

    private val iModel: Gx_WeiHu_lieBiao_fCon.IModel = Gx_WeiHu_LieBiao_fMod()

    override fun findCarMaintainOrderList(iView: Gx_WeiHu_lieBiao_fCon.IView) {
        iModel.findCarMaintainOrderList(iView.findCarMaintainOrderList(), object : OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>> {
            override fun onSuccessful(t: HttpInEnty<ShareCarPriceRuleEnt>) {
                iView.findCarMaintainOrderList(t)
            }

            override fun onFaild(errorMsg: String?) {
                // The message is passed through unchanged, null included, so onFiled here takes a
                // nullable string, unlike the presenters that convert it first.
                iView.onFiled(errorMsg)
            }
        })
    }
}
