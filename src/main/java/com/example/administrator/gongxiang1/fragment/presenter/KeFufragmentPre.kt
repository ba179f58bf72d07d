/*
 * Presenter for the customer-service screen that loads a list of User entries; the model call
 * takes only a callback and no argument from the view, and its success and failure go to the
 * view's findFranchiseesList and onFaild.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.KeFufragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.KeFufragmentMod

/**
 * 客服
 */
class KeFufragmentPre : BasePresenter<KeFufragmentCon.IView>(), KeFufragmentCon.IPre {
    private var iModel: KeFufragmentCon.IModel = KeFufragmentMod()

    override fun findFranchiseesList(iView: KeFufragmentCon.IView) {
        // No request data is read from iView, so here the view serves only as the target of the
        // reply.
        iModel.findFranchiseesList(object : OnHttpCallBack<HttpInEnty<List<User>>> {
            override fun onSuccessful(t: HttpInEnty<List<User>>) {
                iView.findFranchiseesList(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }


}
