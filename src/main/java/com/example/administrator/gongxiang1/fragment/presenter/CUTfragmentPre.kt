/*
 * Connects one screen's view to CUTfragmentMod for two requests: a member-info update and a
 * head-image upload. Each method first asks the view to build the request, then hands it to the
 * model with an anonymous callback. The reply goes to the view overload of the same name, or to
 * onFaild. A null error message becomes an empty string, so the view's onFaild never receives
 * null.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.CUTfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.CUTfragmentMod

class CUTfragmentPre : BasePresenter<CUTfragmentCon.IView>(), CUTfragmentCon.IPre {
    /**
     * Created with the presenter and used by both requests.
     */
    private var iModel: CUTfragmentCon.IModel = CUTfragmentMod()

    override fun updateMemberInfo(iView: CUTfragmentCon.IView) {
        iModel.updateMemberInfo(iView.updateMemberInfo(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.updateMemberInfo(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg ?: "")
            }
        })
    }

    override fun updateDriverInfoHead(iView: CUTfragmentCon.IView) {
        // Without a file, nothing is sent and the view gets no callback at all, neither success
        // nor onFaild.
        val file = iView.getFile() ?: return
        iModel.updateDriverInfoHead(iView.updateDriverInfoHead(), file, object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.updateDriverInfoHead(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg ?: "")
            }
        })
    }
}
