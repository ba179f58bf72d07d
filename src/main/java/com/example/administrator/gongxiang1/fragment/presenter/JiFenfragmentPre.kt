/*
 * Presenter for member integration detail records: findMemberIntegrationDetailList reads the
 * request argument from the view, passes it to the model with a callback, and forwards a
 * successful reply to the view overload of the same name.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.JiFenfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.memberIntegrationDetailListEnt
import com.example.administrator.gongxiang1.fragment.model.JiFenfragmentMod

class JiFenfragmentPre : BasePresenter<JiFenfragmentCon.IView>(), JiFenfragmentCon.IPre {
    private var iModel: JiFenfragmentCon.IModel = JiFenfragmentMod()

    override fun findMemberIntegrationDetailList(iView: JiFenfragmentCon.IView) {
        // The argument is read from the view at call time, so the view's request data must be
        // ready before this method runs.
        iModel.findMemberIntegrationDetailList(iView.findMemberIntegrationDetailList(), object : OnHttpCallBack<HttpInEnty<memberIntegrationDetailListEnt>> {
            override fun onSuccessful(t: HttpInEnty<memberIntegrationDetailListEnt>) {
                iView.findMemberIntegrationDetailList(t)
            }

            override fun onFaild(errorMsg: String?) {

            }
        })
    }


}
