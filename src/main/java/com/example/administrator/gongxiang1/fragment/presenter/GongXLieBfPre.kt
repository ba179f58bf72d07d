/*
 * Fetches the shared car list for one view. findShareCarList reads the request input from the view
 * and sends it through GongXLieBfMod. It then routes the response to the view's one-argument
 * findShareCarList, or the error text to iView.onFaild.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.GongXLieBfCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.GongXLieBfMod

class GongXLieBfPre : BasePresenter<GongXLieBfCon.IView>(), GongXLieBfCon.IPre {
    private var iModel: GongXLieBfCon.IModel =GongXLieBfMod()
    override fun findShareCarList(iView: GongXLieBfCon.IView) {
        iModel.findShareCarList(iView.findShareCarList(),object :OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findShareCarList(t)
            }

            // The message is forwarded as received, so onFaild must accept null.
            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }

}
