/*
 * Presenter for the PCFfragmentCon view. It extends BasePresenter typed on that view, implements
 * IPre and holds a PCFfragmentMod model created with the presenter.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.PCFfragmentCon
import com.example.administrator.gongxiang1.fragment.model.PCFfragmentMod

class PCFfragmentPre : BasePresenter<PCFfragmentCon.IView>(), PCFfragmentCon.IPre {
    private var iModel: PCFfragmentCon.IModel = PCFfragmentMod()

    override fun getData(iView: PCFfragmentCon.IView) {

    }
}
