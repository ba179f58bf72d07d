/*
 * Contracts for nine car-use calls, among them unlocking, return area, return confirmation, remote
 * car commands, image upload and order lookup. The presenter takes the view and gets bodies from
 * same-named getters. getBLDPssd uses a String and fileUpload a File instead of JSON. Two
 * presenter calls carry an extra argument that only the view's result overload, not the model, can
 * also take. Failures go to onField.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShouKuanMaEnt

import java.io.File

import org.json.JSONException
import org.json.JSONObject

class GX_YongChefCon {

    interface IModel {
        /**
         * Takes a String from the view's getBLDPssd, not a JSONObject. The callback yields User,
         * not HttpInEnty.
         */
        fun getBLDPssd(sn: String, onHttpCallBack: OnHttpCallBack<User>)
        fun getUnlocking(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun findReturnCarArea(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun affirmReturnCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun getCaptivity(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        /**
         * File-based upload whose result type, ShouKuanMaEnt, differs from the other calls.
         */
        fun fileUpload(file: File, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShouKuanMaEnt>>)
        fun saveMemberCarImage(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun findMemberCirculationOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun getForRemoteCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)

    }


    interface IView {
        /**
         * Declared to throw JSONException, as do saveMemberCarImage here and the two matching
         * presenter methods. Java callers must handle it as checked.
         */
        @Throws(JSONException::class)
        fun getForRemoteCar(): JSONObject
        fun getForRemoteCar(enty: HttpInEnty<GongXiangBaseEnt>)

        /**
         * The failure method is named onField in this contract. Its argument is nullable.
         */
        fun onField(tag: String?)
        fun findMemberCirculationOrder(): JSONObject
        fun findMemberCirculationOrder(enty: HttpInEnty<GongXiangBaseEnt>)
        fun getUnlocking(): JSONObject
        /**
         * Gets a Boolean beside the result. The model's getUnlocking has no such parameter, so
         * only the presenter's Boolean can supply it.
         */
        fun getUnlocking(enty: HttpInEnty<GongXiangBaseEnt>, tag: Boolean)
        fun findReturnCarArea(): JSONObject
        /**
         * The extra Int likewise has no model counterpart. The presenter's findReturnCarArea
         * receives an Int too.
         */
        fun findReturnCarArea(enty: HttpInEnty<GongXiangBaseEnt>, i: Int)
        fun affirmReturnCar(): JSONObject
        fun affirmReturnCar(enty: HttpInEnty<GongXiangBaseEnt>)
        fun getCaptivity(): JSONObject
        fun getCaptivity(enty: HttpInEnty<GongXiangBaseEnt>)


        fun fileUpload(): File
        fun fileUpload(enty: HttpInEnty<ShouKuanMaEnt>)

        @Throws(JSONException::class)
        fun saveMemberCarImage(): JSONObject
        fun saveMemberCarImage(enty: HttpInEnty<GongXiangBaseEnt>)

        fun getBLDPssd(): String
        fun getBLDPssd(enty: User)

    }


    interface IPre {
        /**
         * The Boolean is not passed to IModel.getUnlocking, whose only inputs are the JSON body
         * and the callback.
         */
        fun getUnlocking(iView: IView, flog: Boolean)
        fun getBLDPssd(iView: IView)
        @Throws(JSONException::class)
        fun getForRemoteCar(iView: IView)
        fun findMemberCirculationOrder(iView: IView)
        fun findReturnCarArea(iView: IView, i: Int)
        fun affirmReturnCar(iView: IView)
        fun getCaptivity(iView: IView)
        fun fileUpload(iView: IView)
        @Throws(JSONException::class)
        fun saveMemberCarImage(iView: IView)
    }
}
