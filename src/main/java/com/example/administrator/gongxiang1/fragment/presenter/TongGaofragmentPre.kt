/*
 * Pairs a TongGaofragmentCon view contract with a TongGaofragmentMod. That model is created once
 * per presenter instance and held in a private read-only field.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.TongGaofragmentCon
import com.example.administrator.gongxiang1.fragment.model.TongGaofragmentMod

class TongGaofragmentPre : BasePresenter<TongGaofragmentCon.IView>(), TongGaofragmentCon.IPre {

    private val iModel: TongGaofragmentCon.IModel = TongGaofragmentMod()

    override fun getData(iView: TongGaofragmentCon.IView) {

    }
}
