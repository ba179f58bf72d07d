/*
 * Serves two requests for one view, a lookup and a save, each built the same way: read input from
 * the view, hand it with a callback to the model, and route the wrapped reply or error message
 * back to the view. Both replies carry the same body type.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_TuiYaJin_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.Gx_TuiYaJin_fMod
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

class Gx_TuiYaJin_fPre : BasePresenter<Gx_TuiYaJin_fCon.IView>(), Gx_TuiYaJin_fCon.IPre {

    private var iModel: Gx_TuiYaJin_fCon.IModel = Gx_TuiYaJin_fMod()
    override fun findMemberRefund(iView: Gx_TuiYaJin_fCon.IView) {
        iModel.findMemberRefund(iView.findMemberRefund(), object : OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>{
            override fun onSuccessful(t: HttpInEnty<ShareCarPriceRuleEnt>) {
                iView.findMemberRefund(t)
            }

            // Failures from both requests go to the view's onFiled handler, with a message that
            // may be null.
            override fun onFaild(errorMsg: String?) {
                iView.onFiled(errorMsg)
            }

        })
    }

    override fun saveMemberDepsoitRefund(iView: Gx_TuiYaJin_fCon.IView) {
        iModel.saveMemberDepsoitRefund(iView.saveMemberDepsoitRefund(), object : OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>{
            override fun onSuccessful(t: HttpInEnty<ShareCarPriceRuleEnt>) {
                iView.saveMemberDepsoitRefund(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFiled(errorMsg)
            }

        })
    }
}
