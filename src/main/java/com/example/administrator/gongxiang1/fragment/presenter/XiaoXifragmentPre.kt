/*
 * Handles two independent requests for a XiaoXifragmentCon view, both through one
 * XiaoXifragmentMod created with the presenter. In getData the view methods have different names:
 * input comes from verificationCode() and the result goes to isVerificationCode(). getCode uses a
 * same-named pair of view methods.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.XiaoXifragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.XiaoXifragmentMod

class XiaoXifragmentPre : BasePresenter<XiaoXifragmentCon.IView>(), XiaoXifragmentCon.IPre {

    private val iModel: XiaoXifragmentCon.IModel = XiaoXifragmentMod()

    override fun getData(iView: XiaoXifragmentCon.IView) {
        // verificationCode() must return non-null input, because !! throws a NullPointerException
        // on the calling thread before the model is reached.
        iModel.getData(iView.verificationCode()!!,object
        :OnHttpCallBack<HttpInEnty<Data>>{
                    override fun onSuccessful(t: HttpInEnty<Data>) {
                        iView.isVerificationCode(t)
                    }

                    override fun onFaild(errorMsg: String?) {

                    }

                })
    }

    override fun getCode(iView: XiaoXifragmentCon.IView) {
        // getCode() has the same non-null requirement. Both methods reply with HttpInEnty<Data>,
        // so the view tells the two apart only by which method receives the result.
        iModel.getCode(iView.getCode()!!,object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.getCode(t)
            }

            override fun onFaild(errorMsg: String?) {

            }

        })
    }
}
