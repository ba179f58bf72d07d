/*
 * Presenter that ties BasePresenter to SearchCon.IView and implements SearchCon.IPre, where
 * getData takes the view as an argument.
 */
package com.example.administrator.gongxiang1.activity.presenter

import com.example.administrator.gongxiang1.activity.contract.SearchCon
import com.example.administrator.gongxiang1.base.BasePresenter

class SearchPre : BasePresenter<SearchCon.IView>(), SearchCon.IPre {
    override fun getData(iView: SearchCon.IView) {

    }
}
