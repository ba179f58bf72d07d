/*
 * Presenter for the billing module that fetches the price rule: the view provides the request
 * argument, the model receives it with a callback, and a successful reply goes to the view's
 * findPriceRule overload that takes the wrapped FindPriceRuleEnt.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.JiFeifragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.JiFeifragmentMod

/**
 * 计费模块
 */
class JiFeifragmentPre : BasePresenter<JiFeifragmentCon.IView>(), JiFeifragmentCon.IPre {
    /**
     * One model per presenter, created at construction.
     */
    private var iModel: JiFeifragmentCon.IModel = JiFeifragmentMod()
    override fun findPriceRule(iView: JiFeifragmentCon.IView) {

        iModel.findPriceRule(iView.findPriceRule(), object : OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>> {
            override fun onSuccessful(t: HttpInEnty<FindPriceRuleEnt>) {
                iView.findPriceRule(t)
            }

            override fun onFaild(errorMsg: String?) {

            }
        })
    }


}
