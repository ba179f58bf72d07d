/*
 * Loads the detail of one fault report. The view builds the request and Gx_ShangBao_JiLu_Xq_fMod
 * fetches the record. The reply, of the same Gx_GuZhangBase_Ent type used by fault reporting, goes
 * to findCarMaintaiRecord on the view.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_ShangBao_JiLu_Xq_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Gx_GuZhangBase_Ent
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.Gx_ShangBao_JiLu_Xq_fMod

/*上报记录详情*/
class Gx_ShangBao_JiLu_Xq_fPre : BasePresenter<Gx_ShangBao_JiLu_Xq_fCon.IView>(), Gx_ShangBao_JiLu_Xq_fCon.IPre {
    private val iModel: Gx_ShangBao_JiLu_Xq_fCon.IModel = Gx_ShangBao_JiLu_Xq_fMod()

    override fun findCarMaintaiRecord(view: Gx_ShangBao_JiLu_Xq_fCon.IView) {
        iModel.findCarMaintaiRecord(view.findCarMaintaiRecord(), object : OnHttpCallBack<HttpInEnty<Gx_GuZhangBase_Ent>> {
            override fun onSuccessful(t: HttpInEnty<Gx_GuZhangBase_Ent>) {
                view.findCarMaintaiRecord(t)
            }

            override fun onFaild(errorMsg: String?) {
                // onFiled receives the message through toString, so a null message appears as
                // "null".
                view.onFiled(errorMsg.toString())
            }
        })
    }
}
