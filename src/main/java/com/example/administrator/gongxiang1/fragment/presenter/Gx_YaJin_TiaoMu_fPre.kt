/*
 * Fetches the member's deposit refund records through Gx_YaJin_TiaoMu_fMod, using the request the
 * view builds, and hands the ShareCarPriceRuleEnt reply to findMemberDepsoitRefund on the view.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_YaJin_TiaoMu_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.Gx_YaJin_TiaoMu_fMod
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

/**
 * 退押金记录
 */
class Gx_YaJin_TiaoMu_fPre : BasePresenter<Gx_YaJin_TiaoMu_fCon.IView>(), Gx_YaJin_TiaoMu_fCon.IPre {
    /**
     * Declared var, but only this initializer assigns it.
     */
    private var iModel: Gx_YaJin_TiaoMu_fCon.IModel = Gx_YaJin_TiaoMu_fMod()

    override fun findMemberDepsoitRefund(view: Gx_YaJin_TiaoMu_fCon.IView) {
        iModel.findMemberDepsoitRefund(view.findMemberDepsoitRefund(), object : OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>> {
            override fun onSuccessful(t: HttpInEnty<ShareCarPriceRuleEnt>) {
                view.findMemberDepsoitRefund(t)
            }

            override fun onFaild(errorMsg: String?) {
                // The message goes to onFiled unchanged, so a null message reaches the view as
                // null.
                view.onFiled(errorMsg)
            }
        })
    }
}
