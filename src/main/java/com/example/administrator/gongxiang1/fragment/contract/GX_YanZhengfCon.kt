/*
 * Contracts for nine member calls covering authentication, deposit, certification, driving
 * licence, integration and two signing calls. The presenter receives the view and takes each JSON
 * body from the same-named getter. For the two photograph uploads, it also takes a name list and a
 * file list from dedicated getters. Callback types vary per call, and each matches the view's
 * result overload of the same name. onFaild takes a non-null message.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.WeiChatPlayEnt

import java.io.File

import org.json.JSONException
import org.json.JSONObject

class GX_YanZhengfCon {

    interface IModel {
        fun getAuthentication(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun findMemberCashPledgePay(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun updateMemberCertification(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        /**
         * Besides the JSON body, it takes names and files from
         * updateMemberCertificationPhotographFileNames and
         * updateMemberCertificationPhotographFiles. Its result is HttpInEnty<Data>, not
         * GongXiangBaseEnt as for the JSON-only certification call.
         */
        fun updateMemberCertificationPhotograph(user: JSONObject, fileNames: List<String>, files: List<File>, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun updateMemberDrivingLicence(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        /**
         * Shaped like the certification photograph upload. Its lists come from the two
         * driving-licence getters on the view.
         */
        fun updateMemberDrivingLicencePhotograph(user: JSONObject, fileNames: List<String>, files: List<File>, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun updateMemberIntegration(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>)
        /**
         * Both signing calls take a JSON body. This one answers with HttpInEnty<WeiChatPlayEnt>,
         * while paySign answers with a bare HttpInEnty<String>.
         */
        fun wChatpaySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>)
        fun paySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>)
    }


    interface IView {
        fun getAuthentication(): JSONObject
        fun getAuthentication(enty: HttpInEnty<GongXiangBaseEnt>)
        /**
         * Non-null here, so any null error text must be replaced before calling.
         */
        fun onFaild(errMsg: String)
        @Throws(JSONException::class)
        fun findMemberCashPledgePay(): JSONObject
        fun findMemberCashPledgePay(enty: HttpInEnty<GongXiangBaseEnt>)

        fun updateMemberCertification(): JSONObject
        fun updateMemberCertification(enty: HttpInEnty<GongXiangBaseEnt>)

        /**
         * The field names and the files pair by position.
         */
        fun updateMemberCertificationPhotographFileNames(): List<String>
        fun updateMemberCertificationPhotographFiles(): List<File>
        fun updateMemberCertificationPhotograph(): JSONObject
        fun updateMemberCertificationPhotograph(enty: HttpInEnty<Data>)

        fun updateMemberDrivingLicence(): JSONObject
        fun updateMemberDrivingLicence(enty: HttpInEnty<GongXiangBaseEnt>)

        /**
         * Supplies the names list for updateMemberDrivingLicencePhotograph. The next getter
         * supplies the files paired with it.
         */
        fun updateMemberDrivingLicencePhotographFileNames(): List<String>
        fun updateMemberDrivingLicencePhotographFiles(): List<File>
        fun updateMemberDrivingLicencePhotograph(): JSONObject
        fun updateMemberDrivingLicencePhotograph(enty: HttpInEnty<Data>)

        @Throws(JSONException::class)
        fun updateMemberIntegration(): JSONObject
        fun updateMemberIntegration(enty: HttpInEnty<UpdateMemberIntegrationEnt>)

        fun wChatpaySign(): JSONObject
        fun wChatpaySign(enty: HttpInEnty<WeiChatPlayEnt>)

        fun paySign(): JSONObject
        fun paySign(enty: HttpInEnty<String>)
    }


    interface IPre {
        fun getAuthentication(iView: IView)
        @Throws(JSONException::class)
        fun findMemberCashPledgePay(iView: IView)
        fun updateMemberCertification(iView: IView)
        fun updateMemberCertificationPhotograph(iView: IView)
        fun updateMemberDrivingLicence(iView: IView)
        fun updateMemberDrivingLicencePhotograph(iView: IView)
        @Throws(JSONException::class)
        fun updateMemberIntegration(iView: IView,isYue:Boolean)
        fun wChatpaySign(iView: IView)
        fun paySign(iView: IView)
    }

}
