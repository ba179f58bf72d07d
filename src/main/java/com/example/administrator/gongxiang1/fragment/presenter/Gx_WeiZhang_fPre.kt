/*
 * Loads the violation list. The view supplies the request, Gx_WeiZhang_fMod fetches it, and the
 * reply, a list of WeiZHangEnt wrapped in HttpInEnty, goes to findViolationList on the view.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_WeiZhang_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.WeiZHangEnt
import com.example.administrator.gongxiang1.fragment.model.Gx_WeiZhang_fMod

/*违章列表*/
class Gx_WeiZhang_fPre : BasePresenter<Gx_WeiZhang_fCon.IView>(), Gx_WeiZhang_fCon.IPre {
    private val iModel: Gx_WeiZhang_fCon.IModel = Gx_WeiZhang_fMod()

    override fun findViolationList(view: Gx_WeiZhang_fCon.IView) {
        iModel.findViolationList(view.findViolationList(), object : OnHttpCallBack<HttpInEnty<List<WeiZHangEnt>>> {
            override fun onSuccessful(t: HttpInEnty<List<WeiZHangEnt>>) {
                view.findViolationList(t)
            }

            override fun onFaild(errorMsg: String?) {
                // A null message arrives at onFaild as the text "null", because toString is
                // applied rather than a default value.
                view.onFaild(errorMsg.toString())
            }
        })
    }
}
