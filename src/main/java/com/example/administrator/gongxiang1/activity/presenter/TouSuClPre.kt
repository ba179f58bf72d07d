/*
 * Presenter for submitting complaints. Each working method reads its input from the view and
 * passes it to the one TouSuClMod held in iModel, along with a callback. A successful
 * HttpInEnty<Data> reply goes back to the view's overload of the same name. A failure reaches the
 * view's onFaild as a String.
 */
package com.example.administrator.gongxiang1.activity.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.contract.TouSuCInCon
import com.example.administrator.gongxiang1.activity.model.TouSuClMod
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

class TouSuClPre : BasePresenter<TouSuCInCon.IView>(), TouSuCInCon.IPre {
    private var iModel: TouSuCInCon.IModel = TouSuClMod()

    override fun getData(iView: TouSuCInCon.IView) {

    }

    override fun savecomplainInfo(iView: TouSuCInCon.IView) {
        // The view's no-argument savecomplainInfo() supplies the complaint data. It is evaluated
        // before the model call starts.
        iModel.savecomplainInfo(iView.savecomplainInfo(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.savecomplainInfo(t)
            }

            override fun onFaild(errorMsg: String?) {
                // Calling toString() on a null errorMsg yields the text "null", so onFaild always
                // receives a non-null String.
                iView.onFaild(errorMsg.toString())
            }
        })
    }

    override fun updatecomplainInfoIcon(iView: TouSuCInCon.IView) {
        // This model call takes two arguments from the view, updatecomplainInfoIcon() and
        // updatecomplainInfoIcons(). They are evaluated in that order before the request is made.
        iModel.updatecomplainInfoIcon(iView.updatecomplainInfoIcon(), iView.updatecomplainInfoIcons(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.updatecomplainInfoIcon(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg.toString())
            }
        })
    }
}
