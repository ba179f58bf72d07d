/*
 * Requests the share cars near a position by posting the caller's JSON to a nearby-list path, and
 * relays the parsed FindAroundSearchEnt reply or the error text to an OnHttpCallBack.
 */
package com.example.administrator.gongxiang1.activity.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.contract.ForResInCon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

/*地图页  周边车辆*/
class ForResInMod : ForResInCon.IModel {
    /**
     * Reuses RetrofitUtils.findAroundSearch, the parser MainlInMod uses for its own around-search
     * path, so both replies share the FindAroundSearchEnt shape.
     */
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
                this.unsubscribe()
            }
        })
    }
}
