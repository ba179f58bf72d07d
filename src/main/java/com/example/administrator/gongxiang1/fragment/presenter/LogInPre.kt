/*
 * Presenter for login: logIn reads a request value from the view, passes it with a callback to a
 * LogInMod, and sends the Data reply or the error message back to the view.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.LogInCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.LogInMod

class LogInPre : BasePresenter<LogInCon.IView>(), LogInCon.IPre {

    var logInMod = LogInMod()


    override fun logIn(iView: LogInCon.IView) {
        // iView.logIn() must return non-null; otherwise the !! throws NullPointerException before
        // any request is made.
        logInMod.logIn(iView.logIn()!!, object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.logIn(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })

    }
}
