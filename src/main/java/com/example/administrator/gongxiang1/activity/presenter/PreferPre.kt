/*
 * Presenter that sends member-info updates. updateMemberInfo reads the request from the view and
 * passes it to the PreferMod instance held in iModel. It then returns the HttpInEnty<Data> reply
 * to the view's overload of the same name.
 */
package com.example.administrator.gongxiang1.activity.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.contract.PreferInCon
import com.example.administrator.gongxiang1.activity.model.PreferMod
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

class PreferPre: BasePresenter<PreferInCon.IView>(),PreferInCon.IPre{
    private var iModel: PreferInCon.IModel = PreferMod()
    override fun updateMemberInfo(iView: PreferInCon.IView) {
        // The view's no-argument updateMemberInfo() builds the payload. The model is created once
        // per presenter and reused for every call.
        iModel.updateMemberInfo(iView.updateMemberInfo(),object :OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.updateMemberInfo(t)
            }

            override fun onFaild(errorMsg: String?) {
            }
        })
    }
}
