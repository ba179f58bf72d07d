/*
 * Lists refuel or charging reimbursement orders. The view supplies the request,
 * Gx_JiaYou_BaoXiao_DingDan_fMod fetches the records, and the ShareCarPriceRuleEnt reply goes to
 * findCarRefuelRecordList on the view.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_JiaYou_BaoXiao_DingDan_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.Gx_JiaYou_BaoXiao_DingDan_fMod
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

/*加油/充电报销订单*/
class Gx_JiaYou_BaoXiao_DingDan_fPre : BasePresenter<Gx_JiaYou_BaoXiao_DingDan_fCon.IView>(), Gx_JiaYou_BaoXiao_DingDan_fCon.IPre {
    private val iModel: Gx_JiaYou_BaoXiao_DingDan_fCon.IModel = Gx_JiaYou_BaoXiao_DingDan_fMod()

    override fun findCarRefuelRecordList(view: Gx_JiaYou_BaoXiao_DingDan_fCon.IView) {
        // The view's request is read right here, before the model is called.
        iModel.findCarRefuelRecordList(view.findCarRefuelRecordList(), object : OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>> {
            override fun onSuccessful(t: HttpInEnty<ShareCarPriceRuleEnt>) {
                view.findCarRefuelRecordList(t)
            }

            override fun onFaild(errorMsg: String?) {
                // Errors reach the view through onFiled. Because of toString, a missing message
                // arrives as the string "null", never as null.
                view.onFiled(errorMsg.toString())
            }
        })
    }
}
