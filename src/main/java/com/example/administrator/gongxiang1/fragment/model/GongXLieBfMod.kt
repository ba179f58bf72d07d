/*
 * Implements the GongXLieBfCon model by sending the caller's JSONObject to the "/findShareCarList"
 * path through RetrofitUtils.gongXiangBaseEnt. The outcome goes to an OnHttpCallBack.
 */
package com.example.administrator.gongxiang1.fragment.model

import android.util.Log
import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.GongXLieBfCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class GongXLieBfMod : GongXLieBfCon.IModel {
    override fun findShareCarList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findShareCarList",user).subscribe(object :Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                // The error is logged under the tag "findShareCarList" only after onFaild returns,
                // so the log follows the callback.
                Log.i("findShareCarList",e.toString())
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                // A null response fires no callback. The unsubscribe below means only the first
                // response is forwarded.
                if (t!=null){
                    onHttpCallBack.onSuccessful(t)
                }
                this.unsubscribe()
            }
        })
    }

}
