/*
 * Fetches maintenance order details for a view. findCarMaintainOrderDetails takes its request
 * input from the view and passes it to Gx_BaoXiao_Shuoming_fMod. The result comes back as
 * HttpInEnty<ShareCarPriceRuleEnt> and goes to the view's one-argument overload, while failures go
 * to onFiled.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_BaoXiao_Shuoming_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.Gx_BaoXiao_Shuoming_fMod
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

class Gx_BaoXiao_Shuoming_fPre:BasePresenter<Gx_BaoXiao_Shuoming_fCon.IView>(), Gx_BaoXiao_Shuoming_fCon.IPre {
    private var iModel: Gx_BaoXiao_Shuoming_fCon.IModel=Gx_BaoXiao_Shuoming_fMod()
    override fun findCarMaintainOrderDetails(iView: Gx_BaoXiao_Shuoming_fCon.IView) {
        iModel.findCarMaintainOrderDetails(iView.findCarMaintainOrderDetails(),object : OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>> {
            override fun onSuccessful(t: HttpInEnty<ShareCarPriceRuleEnt>) {
                iView.findCarMaintainOrderDetails(t)
            }

            override fun onFaild(errorMsg: String?) {
                // Kotlin's toString on a null String? returns the text "null", so onFiled always
                // receives a non-null String, and a missing message shows up as "null".
                iView.onFiled(errorMsg.toString())
            }

        })
    }

}
