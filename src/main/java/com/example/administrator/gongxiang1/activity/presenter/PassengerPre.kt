/*
 * Presenter for passenger contacts. Each method reads its request from the view and hands it to
 * the one PassengerInMod held in iModel, together with a callback. The callback sends the
 * HttpInEnty reply back to the same view. saveCallContact passes both success and failure to the
 * view, while getData passes only a successful reply, through showDia.
 */
package com.example.administrator.gongxiang1.activity.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.contract.PassengerInCon
import com.example.administrator.gongxiang1.activity.model.PassengerInMod
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

class PassengerPre : BasePresenter<PassengerInCon.IView>(), PassengerInCon.IPre {
    private var iModel: PassengerInCon.IModel = PassengerInMod()
    override fun saveCallContact(iView: PassengerInCon.IView) {
        // The view's no-argument saveCallContact() builds the request, and its one-argument
        // overload receives the reply, so the view is both the source and the target of this call.
        iModel.saveCallContact(iView.saveCallContact(), object :OnHttpCallBack<HttpInEnty<String>>{
            override fun onSuccessful(t: HttpInEnty<String>) {
                iView.saveCallContact(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun getData(iView: PassengerInCon.IView) {
        // The request comes from iView.getData(). A successful reply wraps a list of
        // FindCallContactEnt, and showDia receives the whole wrapper.
        iModel.getData(iView.getData(), object :OnHttpCallBack<HttpInEnty<List<FindCallContactEnt>>>{
            override fun onSuccessful(t: HttpInEnty<List<FindCallContactEnt>>) {
                iView.showDia(t)
            }

            override fun onFaild(errorMsg: String?) {
            }
        })
    }
}
