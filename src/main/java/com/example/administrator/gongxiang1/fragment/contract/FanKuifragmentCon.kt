/*
 * Contracts for four feedback calls, each returning HttpInEnty<FindFeedEnts>. The presenter gets
 * only the view. It takes each JSON body from the view getter of the same name, and for the icon
 * upload also the string list from getsaveFeedIcons. A single onFaild with a nullable message
 * serves all four calls.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.FindFeedEnts
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

import org.json.JSONException
import org.json.JSONObject

class FanKuifragmentCon {

    interface IModel {

        fun findFeedback(user: JSONObject,onHttpCallBack:OnHttpCallBack<HttpInEnty<FindFeedEnts>>)
        fun saveFeedback(user: JSONObject,onHttpCallBack:OnHttpCallBack<HttpInEnty<FindFeedEnts>>)
        fun findFeedbackList(user: JSONObject,onHttpCallBack:OnHttpCallBack<HttpInEnty<FindFeedEnts>>)
        /**
         * The only call with input beyond the JSON body. The strings come from the view's
         * getsaveFeedIcons.
         */
        fun saveFeedbackIcon(user: JSONObject, strings: List<String>,onHttpCallBack:OnHttpCallBack<HttpInEnty<FindFeedEnts>>)
    }


    interface IView {
        fun onFaild(errorMsg: String?)
        fun findFeedback(): JSONObject
        fun findFeedback(enty:HttpInEnty<FindFeedEnts>)

        @Throws(JSONException::class)
        fun saveFeedback(): JSONObject
        fun saveFeedback(enty:HttpInEnty<FindFeedEnts>)
        fun findFeedbackList(): JSONObject
        fun findFeedbackList(enty:HttpInEnty<FindFeedEnts>)
        fun saveFeedbackIcon(): JSONObject
        fun saveFeedbackIcon(enty:HttpInEnty<FindFeedEnts>)
        fun getsaveFeedIcons():List<String>
    }


    interface IPre {
        fun findFeedback(iView: IView)
        /**
         * Matches the view getter's declaration, so a JSONException from building the body may
         * leave the presenter call uncaught.
         */
        @Throws(JSONException::class)
        fun saveFeedback(iView: IView)
        fun findFeedbackList(iView: IView)
        fun saveFeedbackIcon(iView: IView)
    }
}
