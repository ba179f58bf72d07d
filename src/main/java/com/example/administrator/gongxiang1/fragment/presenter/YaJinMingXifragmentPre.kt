package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.YaJinMingXifragmentCon

/**
 * 押金说明：the screen is static text, so there is nothing to load.
 */
class YaJinMingXifragmentPre : BasePresenter<YaJinMingXifragmentCon.IView>(), YaJinMingXifragmentCon.IPre {
    override fun getData(iView: YaJinMingXifragmentCon.IView) {
    }
}
