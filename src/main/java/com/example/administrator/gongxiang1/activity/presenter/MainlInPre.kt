/*
 * Drives the main screen's three requests: each asks the view for its JSON, calls MainlInMod, and
 * returns the reply to the matching view method. Every failure goes to iView.err, so the view
 * shows errors from service types, around search and the member check through one path.
 */
package com.example.administrator.gongxiang1.activity.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.contract.MainCon
import com.example.administrator.gongxiang1.activity.model.MainlInMod
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.FindListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

class MainlInPre : BasePresenter<MainCon.IView>(), MainCon.IPre {
    /**
     * Created once per presenter and shared by all three requests.
     */
    private var iModel: MainCon.IModel = MainlInMod()

    override fun findServiceTypeList(iView: MainCon.IView) {
        iModel.findServiceTypeList(iView.findServiceTypeList(), object : OnHttpCallBack<HttpInEnty<List<FindListEnt>>> {
            override fun onSuccessful(t: HttpInEnty<List<FindListEnt>>) {
                iView.findServiceTypeList(t)
            }

            override fun onFaild(errorMsg: String?) {
                // toString turns a null errorMsg into the text null, so err always gets a non-null
                // String.
                iView.err(errorMsg.toString())
            }
        })
    }

    override fun findAroundSearch(iView: MainCon.IView) {
        iModel.findAroundSearch(iView.findAroundSearch(), object : OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>> {
            override fun onSuccessful(t: HttpInEnty<FindAroundSearchEnt>) {
                iView.findAroundSearch(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.err(errorMsg.toString())
            }
        })
    }

    /**
     * The reply is a String payload, passed unchanged to the view's cleckMemberInfo.
     */
    override fun cleckMemberInfo(iView: MainCon.IView) {
        iModel.cleckMemberInfo(iView.cleckMemberInfo(), object : OnHttpCallBack<HttpInEnty<String>> {
            override fun onSuccessful(t: HttpInEnty<String>) {
                iView.cleckMemberInfo(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.err(errorMsg.toString())
            }
        })
    }
}
