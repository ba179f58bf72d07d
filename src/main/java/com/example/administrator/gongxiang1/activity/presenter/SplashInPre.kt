/*
 * Presenter for the splash contract. As its model it holds a LogInMod, typed as the login fragment
 * contract's IModel and created once per presenter. Its entry point from SplashCon.IPre is named
 * gatData.
 */
package com.example.administrator.gongxiang1.activity.presenter

import com.example.administrator.gongxiang1.activity.contract.SplashCon
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.LogInCon
import com.example.administrator.gongxiang1.fragment.model.LogInMod

class SplashInPre: BasePresenter<SplashCon.IView>(), SplashCon.IPre {
    private var iModel: LogInCon.IModel = LogInMod()
    override fun gatData(iView: SplashCon.IView) {

    }
}
