package com.example.administrator.gongxiang1.activity.presenter

import com.example.administrator.gongxiang1.activity.contract.TouSuCInCon
import com.example.administrator.gongxiang1.activity.model.TouSuClMod
import com.example.administrator.gongxiang1.base.BasePresenter

/**
 * Presenter for TouSuCInCon.IView; it owns one TouSuClMod, created with the presenter.
 */
class TouSuClPre : BasePresenter<TouSuCInCon.IView>(), TouSuCInCon.IPre {
    private var iModel: TouSuCInCon.IModel = TouSuClMod()

    override fun getData(iView: TouSuCInCon.IView) {

    }
}
