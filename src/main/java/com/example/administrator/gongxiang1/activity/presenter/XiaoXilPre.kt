/*
 * Presenter for the XiaoXiInCon contract. It creates one XiaoXiIMod when constructed and keeps it
 * in iModel, and getData receives the view as a parameter.
 */
package com.example.administrator.gongxiang1.activity.presenter

import com.example.administrator.gongxiang1.activity.contract.XiaoXiInCon
import com.example.administrator.gongxiang1.activity.model.XiaoXiIMod
import com.example.administrator.gongxiang1.base.BasePresenter

class XiaoXilPre : BasePresenter<XiaoXiInCon.IView>(),XiaoXiInCon.IPre{
    private var iModel: XiaoXiInCon.IModel = XiaoXiIMod()
    override fun getData(iView: XiaoXiInCon.IView) {

    }
}
