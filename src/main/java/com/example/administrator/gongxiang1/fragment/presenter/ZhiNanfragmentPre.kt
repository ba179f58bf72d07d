/*
 * Satisfies ZhiNanfragmentCon.IPre with an empty getData, so calling it has no effect and never
 * touches the view.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.ZhiNanfragmentCon

/**
 * 用户指南页面P层：页面直接由 WebView 加载，没有请求
 */
class ZhiNanfragmentPre : BasePresenter<ZhiNanfragmentCon.IView>(), ZhiNanfragmentCon.IPre {
    override fun getData(iView: ZhiNanfragmentCon.IView) {
    }
}
