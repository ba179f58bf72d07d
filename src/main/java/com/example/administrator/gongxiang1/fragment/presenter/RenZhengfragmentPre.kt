/*
 * Presenter for the RenZhengfragmentCon view. It extends BasePresenter typed on that view,
 * implements the contract's IPre and holds a RenZhengfragmentMod model created with the presenter.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.RenZhengfragmentCon
import com.example.administrator.gongxiang1.fragment.model.RenZhengfragmentMod

class RenZhengfragmentPre : BasePresenter<RenZhengfragmentCon.IView>(), RenZhengfragmentCon.IPre {
    private var iModel: RenZhengfragmentCon.IModel = RenZhengfragmentMod()

    override fun getData(iView: RenZhengfragmentCon.IView) {

    }
}
