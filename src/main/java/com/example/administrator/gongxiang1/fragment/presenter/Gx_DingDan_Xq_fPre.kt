/*
 * Loads the details of one maintenance order through Gx_DingDan_Xq_fMod and passes the
 * ShareCarPriceRuleEnt reply to findCarMaintainOrderDetails on the view. The view also supplies
 * the request, which is read before the model call.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_DingDan_xq__fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.Gx_DingDan_Xq_fMod
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

class Gx_DingDan_Xq_fPre : BasePresenter<Gx_DingDan_xq__fCon.IView>(), Gx_DingDan_xq__fCon.IPre {

    private val iModel: Gx_DingDan_xq__fCon.IModel = Gx_DingDan_Xq_fMod()

    override fun findCarMaintainOrderDetails(iView: Gx_DingDan_xq__fCon.IView) {
        iModel.findCarMaintainOrderDetails(iView.findCarMaintainOrderDetails(), object : OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>> {
            override fun onSuccessful(t: HttpInEnty<ShareCarPriceRuleEnt>) {
                iView.findCarMaintainOrderDetails(t)
            }

            override fun onFaild(errorMsg: String?) {
                // The elvis operator maps a null message to an empty string, whereas the
                // presenters that call toString pass the text "null".
                iView.onFiled(errorMsg ?: "")
            }
        })
    }
}
