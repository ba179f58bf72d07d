/*
 * Handles fault reporting for a car. One call loads the list of fault items; the other uploads a
 * fault record with attached files. Both go through Gx_GuZhang_ShangBao_fMod and report back to
 * the view's same-named methods, and every failure is sent to onFiled as a string.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_GuZhang_ShangBao_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.Gx_GuZhangBase_Ent
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.Gx_GuZhang_ShangBao_fMod

/*故障上报*/
class Gx_GuZhang_ShangBao_fPre : BasePresenter<Gx_GuZhang_ShangBao_fCon.IView>(), Gx_GuZhang_ShangBao_fCon.IPre {
    private val iModel: Gx_GuZhang_ShangBao_fCon.IModel = Gx_GuZhang_ShangBao_fMod()

    override fun findCarFailureItemList(view: Gx_GuZhang_ShangBao_fCon.IView) {
        // This request takes no input from the view, so the list it loads does not depend on view
        // state.
        iModel.findCarFailureItemList(object : OnHttpCallBack<HttpInEnty<Gx_GuZhangBase_Ent>> {
            override fun onSuccessful(t: HttpInEnty<Gx_GuZhangBase_Ent>) {
                view.findCarFailureItemList(t)
            }

            override fun onFaild(errorMsg: String?) {
                view.onFiled(errorMsg.toString())
            }
        })
    }

    override fun saveCarMaintaiRecord(view: Gx_GuZhang_ShangBao_fCon.IView) {
        // Here the file names come first, then the files, then the request. All three are read
        // from the view in that order, left to right, before the model is called.
        iModel.saveCarMaintaiRecord(view.saveCarMaintaiRecordFileName(), view.saveCarMaintaiRecordFiles(), view.saveCarMaintaiRecord(),
                object : OnHttpCallBack<HttpInEnty<Data>> {
                    override fun onSuccessful(t: HttpInEnty<Data>) {
                        view.saveCarMaintaiRecord(t)
                    }

                    override fun onFaild(errorMsg: String?) {
                        view.onFiled(errorMsg.toString())
                    }
                })
    }
}
