/*
 * Submits a refuel or charging reimbursement. The view provides both the request and an attached
 * file, Gx_JiaYou_BaoXiao_fMod sends them, and a Data reply returns to saveCarRefuelRecord on the
 * view.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_JiaYou_BaoXiao_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.Gx_JiaYou_BaoXiao_fMod

/*加油/充电报销*/
class Gx_JiaYou_BaoXiao_fPre : BasePresenter<Gx_JiaYou_BaoXiao_fCon.IView>(), Gx_JiaYou_BaoXiao_fCon.IPre {
    private val iModel: Gx_JiaYou_BaoXiao_fCon.IModel = Gx_JiaYou_BaoXiao_fMod()

    override fun saveCarRefuelRecord(view: Gx_JiaYou_BaoXiao_fCon.IView) {
        // Request first, then file: both are taken from the view, left to right, before the model
        // is called.
        iModel.saveCarRefuelRecord(view.saveCarRefuelRecord(), view.saveCarRefuelRecordFile(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                view.saveCarRefuelRecord(t)
            }

            override fun onFaild(errorMsg: String?) {
                // A null error message is delivered as the text "null".
                view.onFiled(errorMsg.toString())
            }
        })
    }
}
