/*
 * Asks the view for the position JSON, requests nearby share cars through ForResInMod, and returns
 * the reply or the error text to the view.
 */
package com.example.administrator.gongxiang1.activity.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.contract.ForResInCon
import com.example.administrator.gongxiang1.activity.model.ForResInMod
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

/*地图页  周边车辆*/
class ForResPre : BasePresenter<ForResInCon.IView>(), ForResInCon.IPre {
    private var iModel: ForResInCon.IModel = ForResInMod()

    override fun findShareCarNearbyList(iView: ForResInCon.IView) {
        // The view must return a non-null JSON; a null makes the !! throw before any request is
        // sent.
        iModel.findShareCarNearbyList(iView.findShareCarNearbyList()!!, object : OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>> {
            override fun onSuccessful(t: HttpInEnty<FindAroundSearchEnt>) {
                iView.findShareCarNearbyList(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }
}
