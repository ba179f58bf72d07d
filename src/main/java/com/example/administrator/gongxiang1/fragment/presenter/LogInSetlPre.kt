/*
 * Presenter for password login: getData asks the view for its passwordLogin value, hands it with a
 * callback to the model, and delivers the Data reply to showData or the error message to onFaild.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.LogInSetCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.LogInSetlMod

class LogInSetlPre : BasePresenter<LogInSetCon.IView>(), LogInSetCon.IPre {
    override fun getData(iView: LogInSetCon.IView) {
        iModel.getData(iView.passwordLogin()!!, object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.showData(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }

    /**
     * Initialized at construction, before getData can run, so declaring it below the method
     * changes nothing.
     */
    private var iModel: LogInSetCon.IModel = LogInSetlMod()


}
