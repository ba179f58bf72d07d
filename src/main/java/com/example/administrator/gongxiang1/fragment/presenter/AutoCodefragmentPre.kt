/*
 * Runs three requests for its view. Each method asks the iView argument for the request JSON,
 * passes it to the model and, on success, hands the HttpInEnty<Data> back to the matching iView
 * method. Failures of getData and codeLogin close the InitLoginingDlg loading dialog. A failed
 * getCode calls nothing, and errorMsg is never read.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.AutoCodefragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.AutoCodefragmentMod
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg

class AutoCodefragmentPre : BasePresenter<AutoCodefragmentCon.IView>(), AutoCodefragmentCon.IPre {
    /**
     * The model is created here, one per presenter, and is the only field.
     */
    private var iModel: AutoCodefragmentCon.IModel = AutoCodefragmentMod()

    override fun getData(iView: AutoCodefragmentCon.IView) {
        iModel.getData(iView.verificationCode(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.isVerificationCode(t)
            }

            override fun onFaild(errorMsg: String?) {
                InitLoginingDlg.closeLoginingDlg()
            }
        })
    }

    override fun codeLogin(iView: AutoCodefragmentCon.IView) {
        iModel.codeLogin(iView.codeLogin(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.codeLogin(t)
            }

            override fun onFaild(errorMsg: String?) {
                InitLoginingDlg.closeLoginingDlg()
            }
        })
    }

    override fun getCode(iView: AutoCodefragmentCon.IView) {
        iModel.getCode(iView.getCode(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.getCode(t)
            }

            // A getCode failure leaves the view and any open dialog untouched.
            override fun onFaild(errorMsg: String?) {
            }
        })
    }
}
