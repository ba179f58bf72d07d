/*
 * Presenter for the balance-detail screen that runs three lookups, each by the same path: the view
 * supplies the request argument, the model gets it with a callback, and the reply or error message
 * goes back to that same view. The presenter holds no state but its model, so the three methods
 * can be called in any order.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.Gx_YvE_XiangQiang_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.Gx_YvE_XiangQiang_fMod
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

/**
 * 余额详情
 */
class Gx_YvE_XiangQiang_fPre : BasePresenter<Gx_YvE_XiangQiang_fCon.IView>(), Gx_YvE_XiangQiang_fCon.IPre {

    /**
     * Created with each presenter instance, and all three methods below route their requests
     * through it.
     */
    private var iModel: Gx_YvE_XiangQiang_fCon.IModel = Gx_YvE_XiangQiang_fMod()

    /**
     * 查看运营余额
     */
    override fun findMemberRefund(iView: Gx_YvE_XiangQiang_fCon.IView) {
        // The argument is read from the view when this method is called, not when the reply
        // arrives, so it reflects the view's state at call time.
        iModel.findMemberRefund(iView.findMemberRefund(), object : OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>> {
            override fun onSuccessful(t: HttpInEnty<ShareCarPriceRuleEnt>) {
                iView.findMemberRefund(t)
            }

            // All three lookups report failure through the same onFaild, so that callback alone
            // does not tell the view which request failed.
            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }

    /**
     * 查看可提现余额
     */
    override fun findMemberAccount(iView: Gx_YvE_XiangQiang_fCon.IView) {
        iModel.findMemberAccount(iView.findMemberAccount(), object : OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>> {
            override fun onSuccessful(t: HttpInEnty<FindAroundSearchEnt>) {
                iView.findMemberAccount(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }

    /**
     * 可提现余额账单
     */
    override fun findMemberAccountRecordList(iView: Gx_YvE_XiangQiang_fCon.IView) {

        // The wrapped list is passed through unchanged; nothing here checks for an empty list
        // before it reaches the view.
        iModel.findMemberAccountRecordList(iView.findMemberAccountRecordList(), object : OnHttpCallBack<HttpInEnty<List<FindCancellReasonList>>> {
            override fun onSuccessful(t: HttpInEnty<List<FindCancellReasonList>>) {
                iView.findMemberAccountRecordList(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }}
