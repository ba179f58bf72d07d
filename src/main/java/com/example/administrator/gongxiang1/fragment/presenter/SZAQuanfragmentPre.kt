/*
 * Presenter for the SZAQuanfragmentCon view. It extends BasePresenter typed on that view,
 * implements the contract's IPre and holds a SZAQuanfragmentMod model created with the presenter.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.SZAQuanfragmentCon
import com.example.administrator.gongxiang1.fragment.model.SZAQuanfragmentMod

class SZAQuanfragmentPre : BasePresenter<SZAQuanfragmentCon.IView>(), SZAQuanfragmentCon.IPre {
    private var iModel: SZAQuanfragmentCon.IModel = SZAQuanfragmentMod()

    override fun getData(iView: SZAQuanfragmentCon.IView) {

    }
}
