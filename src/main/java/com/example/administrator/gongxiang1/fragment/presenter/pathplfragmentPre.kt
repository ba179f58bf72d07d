/*
 * Implements pathplfragmentCon.IPre with a getData that ignores its view argument and returns at
 * once, so nothing happens.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.pathplfragmentCon

/**
 * 路线规划：检索由 SearchActivity 完成，这里没有请求
 */
class pathplfragmentPre : BasePresenter<pathplfragmentCon.IView>(), pathplfragmentCon.IPre {
    override fun getData(iView: pathplfragmentCon.IView) {
    }
}
