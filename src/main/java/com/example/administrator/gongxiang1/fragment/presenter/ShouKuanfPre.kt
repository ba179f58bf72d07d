/*
 * Runs three view-to-model round trips for a ShouKuanfCon view, and all three follow one pattern.
 * The view's no-argument method supplies the input, a ShouKuanfMod created with the presenter
 * performs the request, and the result goes to the view's one-argument method of the same name. In
 * all three, a failure goes to iView.onFaild with the model's message, and that message may be
 * null. Apart from the model reference, the class declares no fields, so its three methods do not
 * depend on being called in any order.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.ShouKuanfCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.ShouKuanfMod
import org.json.JSONException

class ShouKuanfPre : BasePresenter<ShouKuanfCon.IView>(), ShouKuanfCon.IPre {

    private val iModel: ShouKuanfCon.IModel = ShouKuanfMod()

    override fun validateAndCacheCardInfo(iView: ShouKuanfCon.IView) {
        // This is the only call whose success value is a bare User rather than an HttpInEnty
        // wrapper.
        iModel.validateAndCacheCardInfo(iView.validateAndCacheCardInfo(), object : OnHttpCallBack<User>{
            override fun onSuccessful(t: User) {
                iView.validateAndCacheCardInfo(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }

    @Throws(JSONException::class)
    override fun maintainNotarize(iView: ShouKuanfCon.IView) {
        iModel.maintainNotarize(iView.maintainNotarize(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.maintainNotarize(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }

    /**
     * This call has the same shape as maintainNotarize, with the same result type and the same
     * error path, but it uses the updataCardAuthentication pair of view methods.
     */
    override fun updataCardAuthentication(iView: ShouKuanfCon.IView) {
        iModel.updataCardAuthentication(iView.updataCardAuthentication(), object :OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.updataCardAuthentication(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }
}
