/*
 * Runs two requests, getVersions and setLogout, through a SheZhifragmentMod model. Each reads its
 * input from the view's no-argument method of the same name and hands it to the model with an
 * OnHttpCallBack. The callback delivers the HttpInEnty<Data> reply to the view's one-argument
 * overload, and both failure paths call the view's onFaild.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.SheZhifragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.SheZhifragmentMod

class SheZhifragmentPre : BasePresenter<SheZhifragmentCon.IView>(), SheZhifragmentCon.IPre {
    private var iModel: SheZhifragmentCon.IModel = SheZhifragmentMod()

    override fun getVersions(iView: SheZhifragmentCon.IView) {
        // The !! throws NullPointerException if the view returns null, so no request reaches the
        // model in that case. setLogout below follows the same rule.
        iModel.getVersions(iView.getVersions()!!, object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.getVersions(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }


        })
    }

    override fun setLogout(iView: SheZhifragmentCon.IView) {
        iModel.setLogout(iView.setLogout()!!, object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.setLogout(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }

        })
    }
}
