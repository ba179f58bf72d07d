/*
 * Presenter for the OrderFGfragmentCon view. It extends BasePresenter typed on that view,
 * implements the contract's IPre and holds an OrderFGfragmentMod model created with the presenter.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.OrderFGfragmentCon
import com.example.administrator.gongxiang1.fragment.model.OrderFGfragmentMod

class OrderFGfragmentPre : BasePresenter<OrderFGfragmentCon.IView>(), OrderFGfragmentCon.IPre {
    private var iModel: OrderFGfragmentCon.IModel = OrderFGfragmentMod()

    override fun getData(iView: OrderFGfragmentCon.IView) {

    }
}
