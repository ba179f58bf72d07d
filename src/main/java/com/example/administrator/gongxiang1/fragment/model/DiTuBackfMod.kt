/*
 * Serves the map screen with two independent requests: nearby shared cars, and the member's order
 * in progress. Each call builds its own one-shot subscriber. The first reply is forwarded to
 * onSuccessful and the subscription is then dropped, while a transport error goes to onFaild as
 * text. The two calls share no state, so they may be issued in any order.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.DiTuBackfCon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

/*地图  周边车辆和进行中订单*/
class DiTuBackfMod : DiTuBackfCon.IModel {
    override fun findShareCarNearbyList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>>) {
        RetrofitUtils.findAroundSearch("/findShareCarNearbyList", user).subscribe(object : Subscriber<HttpInEnty<FindAroundSearchEnt>>() {
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<FindAroundSearchEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                // Dropped after the first reply even when that reply was null, in which case the
                // caller hears nothing.
                this.unsubscribe()
            }
        })
    }

    override fun findMemberUnderwayOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        // Handled the same way as findShareCarNearbyList, but the reply is parsed as
        // GongXiangBaseEnt.
        RetrofitUtils.gongXiangBaseEnt("/findMemberUnderwayOrder", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }
}
