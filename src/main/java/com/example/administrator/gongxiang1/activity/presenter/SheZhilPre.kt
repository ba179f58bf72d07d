/*
 * Presenter for the SheZhiInCon contract. It creates one SheZhilMod when the presenter is
 * constructed and keeps it in iModel for as long as the presenter lives.
 */
package com.example.administrator.gongxiang1.activity.presenter

import com.example.administrator.gongxiang1.activity.contract.SheZhiInCon
import com.example.administrator.gongxiang1.activity.model.SheZhilMod
import com.example.administrator.gongxiang1.base.BasePresenter

class SheZhilPre : BasePresenter<SheZhiInCon.IView>(), SheZhiInCon.IPre {

    private var iModel: SheZhiInCon.IModel = SheZhilMod()
    override fun getData(iView: SheZhiInCon.IView) {

    }
}
