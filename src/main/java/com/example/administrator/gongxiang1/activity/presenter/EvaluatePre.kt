/*
 * Loads the evaluation content list and saves an evaluation: each method asks the view for its
 * request JSON, calls EvaluateInMod, and returns either the reply or the error text to the view.
 */
package com.example.administrator.gongxiang1.activity.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.contract.EvaluateInCon
import com.example.administrator.gongxiang1.activity.model.EvaluateInMod
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.PingJiaEnt

/**
 * 评价
 */
class EvaluatePre : BasePresenter<EvaluateInCon.IView>(), EvaluateInCon.IPre {
    /**
     * Declared val, so the presenter's model cannot be swapped after construction.
     */
    private val iModel: EvaluateInCon.IModel = EvaluateInMod()

    override fun findEvaluationContentList(iView: EvaluateInCon.IView) {
        iModel.findEvaluationContentList(iView.findEvaluationContentList(), object : OnHttpCallBack<HttpInEnty<List<PingJiaEnt>>> {
            override fun onSuccessful(t: HttpInEnty<List<PingJiaEnt>>) {
                iView.findEvaluationContentList(t)
            }

            // The message may be the text null when the Throwable was null, since the model builds
            // it with toString.
            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }

    /**
     * Both requests report failure through the same iView.onFaild, so the view cannot tell which
     * one failed.
     */
    override fun saveShareCarEvaluate(iView: EvaluateInCon.IView) {
        iModel.saveShareCarEvaluate(iView.saveShareCarEvaluate(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.saveShareCarEvaluate(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }
}
