/*
 * Presenter for the PCFCfragmentCon view. It extends BasePresenter typed on that view, implements
 * the contract's IPre and holds a PCFCfragmentMod model created with the presenter.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.PCFCfragmentCon
import com.example.administrator.gongxiang1.fragment.model.PCFCfragmentMod

class PCFCfragmentPre : BasePresenter<PCFCfragmentCon.IView>(), PCFCfragmentCon.IPre {
    private var iModel: PCFCfragmentCon.IModel = PCFCfragmentMod()

    override fun getData(iView: PCFCfragmentCon.IView) {

    }
}
