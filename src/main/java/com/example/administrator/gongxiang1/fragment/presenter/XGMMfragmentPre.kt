/*
 * Sends one request for a XGMMfragmentCon view. The input from the view's no-argument
 * updatePassword() goes to a XGMMfragmentMod created with the presenter, and a successful
 * HttpInEnty<Data> reply returns through the view's one-argument updatePassword.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.XGMMfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.XGMMfragmentMod

class XGMMfragmentPre : BasePresenter<XGMMfragmentCon.IView>(), XGMMfragmentCon.IPre {

    private val iModel: XGMMfragmentCon.IModel = XGMMfragmentMod()

    override fun updatePassword(iView: XGMMfragmentCon.IView) {
        // updatePassword() must return non-null input, or !! throws a NullPointerException before
        // the model runs.
        iModel.updatePassword(iView.updatePassword()!!,object
        :OnHttpCallBack<HttpInEnty<Data>>{
                    override fun onSuccessful(t: HttpInEnty<Data>) {
                        iView.updatePassword(t)
                    }

                    override fun onFaild(errorMsg: String?) {

                    }

                })
    }
}
