/*
 * Relays six wallet-related requests from a view to a MyWalletfragmentMod model and routes each
 * reply back to that view. Every method follows the same path: it reads the request input from a
 * no-argument method on the view and passes it, with an anonymous OnHttpCallBack, to the model
 * method of the same name. The callback then calls the one-argument overload of that name on the
 * view with the HttpInEnty result. All six failure paths go to the view's single onFiled handler,
 * so the error call alone does not tell the view which request failed.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.MyWalletfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.couponListEnt
import com.example.administrator.gongxiang1.fragment.model.MyWalletfragmentMod
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

class MyWalletfragmentPre : BasePresenter<MyWalletfragmentCon.IView>(), MyWalletfragmentCon.IPre {
    /**
     * Created once with the presenter as the concrete model. Every method below delegates to it,
     * and none of them reassigns it.
     */
    private var iModel: MyWalletfragmentCon.IModel = MyWalletfragmentMod()

    /**
     * The view's youHuiJuan() supplies the request input, and its youHuiJuan(t) overload receives
     * the couponListEnt reply. The same name serves both directions and is told apart only by the
     * number of arguments.
     */
    override fun youHuiJuan(iView: MyWalletfragmentCon.IView) {
        // The callback captures the iView argument, so the reply goes back to the same view
        // instance that supplied the input.
        iModel.youHuiJuan(iView.youHuiJuan(), object : OnHttpCallBack<HttpInEnty<couponListEnt>> {
            override fun onSuccessful(t: HttpInEnty<couponListEnt>) {
                iView.youHuiJuan(t)
            }

            // errorMsg is nullable and is passed on unchanged, so the view's onFiled must accept
            // null.
            override fun onFaild(errorMsg: String?) {
                iView.onFiled(errorMsg)
            }
        })
    }

    override fun findMemberIntegration(iView: MyWalletfragmentCon.IView) {
        iModel.findMemberIntegration(iView.findMemberIntegration(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.findMemberIntegration(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFiled(errorMsg)
            }
        })
    }

    override fun findMemberAccount(iView: MyWalletfragmentCon.IView) {
        iModel.findMemberAccount(iView.findMemberAccount(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.findMemberAccount(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFiled(errorMsg)
            }
        })
    }

    override fun findMemberCashPledge(iView: MyWalletfragmentCon.IView) {
        iModel.findMemberCashPledge(iView.findMemberCashPledge(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
               iView.findMemberCashPledge(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFiled(errorMsg)
            }
        })
    }

    /**
     * Unlike the other methods here, this reply is typed as HttpInEnty<ShareCarPriceRuleEnt>
     * rather than Data or couponListEnt.
     */
    override fun saveMemberDepsoitRefund(iView: MyWalletfragmentCon.IView) {
        iModel.saveMemberDepsoitRefund(iView.saveMemberDepsoitRefund(), object : OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>> {
            override fun onSuccessful(t: HttpInEnty<ShareCarPriceRuleEnt>) {
               iView.saveMemberDepsoitRefund(t)

            }

            override fun onFaild(errorMsg: String?) {
                iView.onFiled(errorMsg)
            }
        })

    }

    override fun findMemberCashPledges(iView: MyWalletfragmentCon.IView) {
        iModel.findMemberCashPledges(iView.findMemberCashPledges(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.findMemberCashPledges(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFiled(errorMsg)
            }
        })
    }
}
