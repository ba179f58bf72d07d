/*
 * Fetches a member's records for a YaJinMXfragmentCon view. The view's no-argument
 * findMemberDepositRecord() supplies the input, a YaJinMXfragmentMod performs the request, and the
 * HttpInEnty<List<DepositEnt>> reply returns through the view's one-argument overload.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.YaJinMXfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.DepositEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.YaJinMXfragmentMod

class YaJinMXfragmentPre:BasePresenter<YaJinMXfragmentCon.IView>(),YaJinMXfragmentCon.IPre {

    /**
     * This field is a nullable var rather than a val, so the call below uses ?. and is silently
     * skipped whenever iModel is null.
     */
    private var iModel: YaJinMXfragmentCon.IModel? = YaJinMXfragmentMod()

    override fun findMemberDepositRecord(iView: YaJinMXfragmentCon.IView) {
        this.iModel?.findMemberDepositRecord(iView.findMemberDepositRecord(),object
        :OnHttpCallBack<HttpInEnty<List<DepositEnt>>>{
                    // The list of DepositEnt arrives wrapped in HttpInEnty and is passed to the
                    // view unchanged.
                    override fun onSuccessful(t: HttpInEnty<List<DepositEnt>>) {
                        iView.findMemberDepositRecord(t)
                    }

                    override fun onFaild(errorMsg: String?) {

                    }

                })
    }
}
