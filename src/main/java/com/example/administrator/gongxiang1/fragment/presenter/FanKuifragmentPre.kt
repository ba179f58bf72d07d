/*
 * Presenter that runs four feedback requests, each as the same round trip: it asks the view for
 * the request data, passes that to the matching model method with a callback, and routes success
 * to the view's same-named overload and any failure to the view's onFaild. The view comes in as an
 * argument on every call, so results go back to whichever view made the request. The only state
 * held here is the one model instance created with the presenter, and the shown code needs no
 * particular order of calls.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.FanKuifragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindFeedEnts
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.model.FanKuifragmentMod
import org.json.JSONException

/*反馈  意见*/
class FanKuifragmentPre:BasePresenter<FanKuifragmentCon.IView>(),FanKuifragmentCon.IPre{
    /**
     * Created once per presenter and reused by all four requests.
     */
    private var  iModel:FanKuifragmentCon.IModel= FanKuifragmentMod()
    override fun saveFeedbackIcon(iView: FanKuifragmentCon.IView) {
        // This is the one request that reads two values from the view, the payload from
        // saveFeedbackIcon() and the icons from getsaveFeedIcons(), and passes them to the model
        // in that order.
        iModel.saveFeedbackIcon(iView.saveFeedbackIcon(),iView.getsaveFeedIcons(),object : OnHttpCallBack<HttpInEnty<FindFeedEnts>> {
            override fun onSuccessful(t: HttpInEnty<FindFeedEnts>) {
                iView.saveFeedbackIcon(t)
            }

            override fun onFaild(errorMsg: String?) {
                // The message may be null and is passed on unchanged, so the view must cope with a
                // missing message.
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun findFeedback(iView: FanKuifragmentCon.IView) {
        iModel.findFeedback(iView.findFeedback(),object : OnHttpCallBack<HttpInEnty<FindFeedEnts>> {
            override fun onSuccessful(t: HttpInEnty<FindFeedEnts>) {
                iView.findFeedback(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun findFeedbackList(iView: FanKuifragmentCon.IView) {
        iModel.findFeedbackList(iView.findFeedbackList(),object :OnHttpCallBack<HttpInEnty<FindFeedEnts>>{
            override fun onSuccessful(t: HttpInEnty<FindFeedEnts>) {
                iView.findFeedbackList(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }

        })
    }

    @Throws(JSONException::class)
    override fun saveFeedback(iView: FanKuifragmentCon.IView) {
        iModel.saveFeedback(iView.saveFeedback(),object:OnHttpCallBack<HttpInEnty<FindFeedEnts>>{
            override fun onSuccessful(t: HttpInEnty<FindFeedEnts>) {
                iView.saveFeedback(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }

        })
    }
}
