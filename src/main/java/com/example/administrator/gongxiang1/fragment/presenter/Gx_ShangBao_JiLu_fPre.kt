/*
 * Runs one request for a view: the view supplies the input, the model makes the call, and a
 * successful reply goes back to that same view.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_ShangBao_JiLu_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Gx_GuZhangBase_Ent
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.Gx_ShangBao_JiLu_fMod

class Gx_ShangBao_JiLu_fPre:BasePresenter<Gx_ShangBao_JiLu_fCon.IView>(),Gx_ShangBao_JiLu_fCon.IPre{
    override fun findCarMaintaiRecordList(iView: Gx_ShangBao_JiLu_fCon.IView) {
        // The no-argument view call is read once, when the request starts; its one-argument
        // overload of the same name later receives the result.
        iModel.findCarMaintaiRecordList(iView.findCarMaintaiRecordList(),object : OnHttpCallBack<HttpInEnty<Gx_GuZhangBase_Ent>>{
            override fun onSuccessful(t: HttpInEnty<Gx_GuZhangBase_Ent>) {
                iView.findCarMaintaiRecordList(t)
            }

            override fun onFaild(errorMsg: String?) {

            }

        })
    }

    /**
     * Set when the presenter is constructed, so it exists before any request method runs, even
     * though it is declared after them.
     */
    private var iModel: Gx_ShangBao_JiLu_fCon.IModel = Gx_ShangBao_JiLu_fMod()
}
