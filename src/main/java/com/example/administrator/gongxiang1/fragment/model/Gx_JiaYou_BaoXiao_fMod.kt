/*
 * Submits a refuel reimbursement record by sending the JSON fields and one image file to
 * /saveCarRefuelRecord through RetrofitUtils.updateDriverInfoHead. The HttpInEnty<Data> reply goes
 * to onSuccessful and the error text to onFaild. Nothing is stored between calls.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.contract.Gx_JiaYou_BaoXiao_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber
import java.io.File

class Gx_JiaYou_BaoXiao_fMod : Gx_JiaYou_BaoXiao_fCon.IModel {
    override fun saveCarRefuelRecord(js: JSONObject, file: File, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        // The file is paired with the key pictureUrl1, the same name the picture field has in
        // ShareCarPriceRuleEnt.CarRefuelRecord.
        RetrofitUtils.updateDriverInfoHead("/saveCarRefuelRecord", js, "pictureUrl1", file)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onNext(t: HttpInEnty<Data>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }
                })
    }
}
