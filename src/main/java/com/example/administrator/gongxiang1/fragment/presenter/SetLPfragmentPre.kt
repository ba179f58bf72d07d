/*
 * Sends the value from the view's setPossword() to a SetLPfragmentMod model and passes a
 * successful HttpInEnty<Data> reply to the view's isOkSet.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.SetLPfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.SetLPfragmentMod

class SetLPfragmentPre : BasePresenter<SetLPfragmentCon.IView>(), SetLPfragmentCon.IPre {
    private var iModel: SetLPfragmentCon.IModel = SetLPfragmentMod()

    override fun getData(iView: SetLPfragmentCon.IView) {
        // The !! makes a null from setPossword() throw NullPointerException here, before the model
        // is called, so the view must supply a non-null value.
        iModel.getData(iView.setPossword()!!, object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.isOkSet(t)
            }

            override fun onFaild(errorMsg: String?) {

            }
        })

    }
}
