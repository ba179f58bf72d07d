/*
 * Fetches the member's refuel orders for a view. findMemberRefuelOrder reads the request input
 * from the view and sends it through Gx_BaoXiao_XingCheng_fMod. On success the view's one-argument
 * overload receives HttpInEnty<ShareCarOrderListEnt>, and on failure onFiled receives the message.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_BaoXiao_XingCheng_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrderListEnt
import com.example.administrator.gongxiang1.fragment.model.Gx_BaoXiao_XingCheng_fMod

class Gx_BaoXiao_XingCheng_fPre :BasePresenter<Gx_BaoXiao_XingCheng_fCon.IView>(),Gx_BaoXiao_XingCheng_fCon.IPre{
    private var iModel: Gx_BaoXiao_XingCheng_fCon.IModel=Gx_BaoXiao_XingCheng_fMod()
    override fun findMemberRefuelOrder(iView: Gx_BaoXiao_XingCheng_fCon.IView) {
        iModel.findMemberRefuelOrder(iView.findMemberRefuelOrder(),object : OnHttpCallBack<HttpInEnty<ShareCarOrderListEnt>> {
            override fun onSuccessful(t: HttpInEnty<ShareCarOrderListEnt>) {
                iView.findMemberRefuelOrder(t)
            }

            override fun onFaild(errorMsg: String?) {
                // Unlike the maintenance details presenter, this one passes the message without
                // toString, so a null message reaches onFiled as null.
                iView.onFiled(errorMsg)
            }

        })
    }
}
