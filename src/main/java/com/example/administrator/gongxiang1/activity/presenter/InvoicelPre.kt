/*
 * Sends the view's receipt details through InvoicelMod and always answers through the view's one
 * result method, with the server's reply or a locally built failure reply.
 */
package com.example.administrator.gongxiang1.activity.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.contract.InvoiceInCon
import com.example.administrator.gongxiang1.activity.model.InvoicelMod
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

/**
 * 电子发票申请
 */
class InvoicelPre : BasePresenter<InvoiceInCon.IView>(), InvoiceInCon.IPre {
    private var iModel: InvoiceInCon.IModel = InvoicelMod()

    override fun saveMemberReceiptInfo(iView: InvoiceInCon.IView) {
        iModel.saveMemberReceiptInfo(iView.saveMemberReceiptInfo(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.saveMemberReceiptInfo(t)
            }

            override fun onFaild(errorMsg: String?) {
                // A failure becomes a reply with code -1 and a fixed message, so the view checks
                // only the code to tell success from failure.
                val t = HttpInEnty<Data>()
                t.code = -1
                t.msg = "网络异常"
                iView.saveMemberReceiptInfo(t)
            }
        })
    }
}
