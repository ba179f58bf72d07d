/*
 * Drives the cancellation screen: each method asks the view for its request JSON, passes it to
 * CancellInMod, and on success hands the reply back to the view method of the same name. Every
 * failure path only closes the shared loading dialog through InitLoginingDlg. The error text is
 * not passed on, so the view's result method is not called on failure.
 */
package com.example.administrator.gongxiang1.activity.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.contract.CancellInCon
import com.example.administrator.gongxiang1.activity.model.CancellInMod
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg

/**
 * Presenter of the cancellation screen. A failed request closes the loading dialog the screen opened.
 */
class CancellPre : BasePresenter<CancellInCon.IView>(), CancellInCon.IPre {
    /**
     * Created once per presenter and reused for every request it sends.
     */
    private var iModel: CancellInCon.IModel = CancellInMod()

    /**
     * The tag only says which screen asked; the request is the view's either way.
     */
    override fun findCancelReasonList(iView: CancellInCon.IView, tag: Int) {
        // The request JSON is taken from the view at call time, so the view must have its fields
        // ready before this runs.
        iModel.findCancelReasonList(iView.findCancelReasonList(), object : OnHttpCallBack<HttpInEnty<List<FindCancellReasonList>>> {
            override fun onSuccessful(t: HttpInEnty<List<FindCancellReasonList>>) {
                iView.findCancelReasonList(t)
            }

            // Closes the dialog even if another request is still loading, since InitLoginingDlg is
            // called without any per-request handle.
            override fun onFaild(errorMsg: String?) {
                InitLoginingDlg.closeLoginingDlg()
            }
        })
    }

    /**
     * Same path as findCancelReasonList, but the reply arrives as GongXiangBaseEnt.
     */
    override fun findCancelReasonList1(iView: CancellInCon.IView) {
        iModel.findCancelReasonList1(iView.findCancelReasonList1(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findCancelReasonList1(t)
            }

            override fun onFaild(errorMsg: String?) {
                InitLoginingDlg.closeLoginingDlg()
            }
        })
    }

    /**
     * Reports the cancel count back through findShareCarCancelCount on the view.
     */
    override fun findShareCarCancelCount(iView: CancellInCon.IView) {
        iModel.findShareCarCancelCount(iView.findShareCarCancelCount(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.findShareCarCancelCount(t)
            }

            override fun onFaild(errorMsg: String?) {
                InitLoginingDlg.closeLoginingDlg()
            }
        })
    }

    /**
     * Sends the view's cancel details and returns the Data reply to it.
     */
    override fun saveShareCarCancelInfo(iView: CancellInCon.IView) {
        iModel.saveShareCarCancelInfo(iView.saveShareCarCancelInfo(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.saveShareCarCancelInfo(t)
            }

            override fun onFaild(errorMsg: String?) {
                InitLoginingDlg.closeLoginingDlg()
            }
        })
    }

    /**
     * Uses the model method backed by retrofitUtils rather than retrofitUtils1.
     */
    override fun saveCancelOrderInfo(iView: CancellInCon.IView) {
        iModel.saveCancelOrderInfo(iView.saveCancelOrderInfo(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.saveCancelOrderInfo(t)
            }

            override fun onFaild(errorMsg: String?) {
                InitLoginingDlg.closeLoginingDlg()
            }
        })
    }
}
