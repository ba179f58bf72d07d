/*
 * Presenter for the activity members module, built on BasePresenter for HDfragmentCon views and
 * holding its own HDfragmentMod, created with each presenter.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.HDfragmentCon
import com.example.administrator.gongxiang1.fragment.model.HDfragmentMod

/**
 * 活动成员模块
 */
class HDfragmentPre : BasePresenter<HDfragmentCon.IView>(), HDfragmentCon.IPre {

    private var iModel: HDfragmentCon.IModel = HDfragmentMod()
    override fun getData(iView: HDfragmentCon.IView) {
    }


}
