/*
 * Fetches one refuel reimbursement record for the detail screen. The view supplies the request,
 * Gx_BaoXiao_Xq_fMod runs it, and the reply, typed as ShareCarPriceRuleEnt, goes to
 * findCarRefuelRecord on the view.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_BaoXiao_Xq_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.Gx_BaoXiao_Xq_fMod
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

/*报销详情*/
class Gx_BaoXiao_Xq_fPre : BasePresenter<Gx_BaoXiao_Xq_fCon.IView>(), Gx_BaoXiao_Xq_fCon.IPre {
    private val iModel: Gx_BaoXiao_Xq_fCon.IModel = Gx_BaoXiao_Xq_fMod()

    override fun findCarRefuelRecord(view: Gx_BaoXiao_Xq_fCon.IView) {
        iModel.findCarRefuelRecord(view.findCarRefuelRecord(), object : OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>> {
            override fun onSuccessful(t: HttpInEnty<ShareCarPriceRuleEnt>) {
                view.findCarRefuelRecord(t)
            }

            override fun onFaild(errorMsg: String?) {
                // Failures go to onFiled, not onFaild, and toString renders a null message as the
                // text "null".
                view.onFiled(errorMsg.toString())
            }
        })
    }
}
