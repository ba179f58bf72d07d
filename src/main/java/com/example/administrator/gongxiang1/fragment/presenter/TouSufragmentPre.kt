/*
 * Fetches a list for a TouSufragmentCon view. The view's no-argument findcomplainInfoList() gives
 * the input, a TouSufragmentMod created with the presenter performs the request, and the
 * HttpInEnty<findcomplainInfoListEnt> result returns through the view's one-argument overload.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.TouSufragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.findcomplainInfoListEnt
import com.example.administrator.gongxiang1.fragment.model.TouSufragmentMod

class TouSufragmentPre : BasePresenter<TouSufragmentCon.IView>(), TouSufragmentCon.IPre {

    private val iModel: TouSufragmentCon.IModel = TouSufragmentMod()

    override fun findcomplainInfoList(iView: TouSufragmentCon.IView) {
        iModel.findcomplainInfoList(iView.findcomplainInfoList(),object
          :OnHttpCallBack<HttpInEnty<findcomplainInfoListEnt>>{
                    override fun onSuccessful(t: HttpInEnty<findcomplainInfoListEnt>) {
                        iView.findcomplainInfoList(t)
                    }

                    override fun onFaild(errorMsg: String?) {
                        // Failures reach the view as the model reported them, including a possibly
                        // null message.
                        iView.onFaild(errorMsg)
                    }

                })
    }
}
