/*
 * Loads nearby cars and the member's order in progress for the map screen via DiTuBackfMod. Each
 * method reads its request from the view, lets the model run it, and returns the wrapped reply to
 * the view method of the same name. The two calls do not depend on each other.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.DiTuBackfCon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.DiTuBackfMod

/*地图  周边车辆和进行中订单*/
class DiTuBackfPre : BasePresenter<DiTuBackfCon.IView>(), DiTuBackfCon.IPre {
    private var iModel: DiTuBackfCon.IModel = DiTuBackfMod()

    override fun findShareCarNearbyList(iView: DiTuBackfCon.IView) {
        iModel.findShareCarNearbyList(iView.findShareCarNearbyList(), object : OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>> {
            override fun onSuccessful(t: HttpInEnty<FindAroundSearchEnt>) {
                iView.findShareCarNearbyList(t)
            }

            override fun onFaild(errorMsg: String?) {
                // toString on a null message yields the text "null", so a failure without a
                // message reaches the view as that word rather than as an empty string.
                iView.onFaild(errorMsg.toString())
            }
        })
    }

    override fun findMemberUnderwayOrder(iView: DiTuBackfCon.IView) {
        iModel.findMemberUnderwayOrder(iView.findMemberUnderwayOrder(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findMemberUnderwayOrder(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg.toString())
            }
        })
    }
}
