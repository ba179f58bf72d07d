/*
 * Presenter that ties BasePresenter to MassageInCon.IView and implements MassageInCon.IPre, where
 * getData receives the view as a parameter.
 */
package com.example.administrator.gongxiang1.activity.presenter

import com.example.administrator.gongxiang1.activity.contract.MassageInCon
import com.example.administrator.gongxiang1.base.BasePresenter

class MassageInPre : BasePresenter<MassageInCon.IView>(), MassageInCon.IPre {
    override fun getData(iView: MassageInCon.IView) {

    }
}
