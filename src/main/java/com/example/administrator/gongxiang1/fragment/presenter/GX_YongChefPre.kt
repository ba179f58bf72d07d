/*
 * Connects one screen's view to its model for nine remote car actions, and every action follows
 * the same three steps. A presenter method first calls the view's no-argument overload to get the
 * request input. It passes that input, with an anonymous OnHttpCallBack, to the same-named model
 * method. The callback then hands a success result to the view's one-argument overload, or an
 * error message to iView.onField. Each callback closes over the iView given to that call, so the
 * reply goes to that instance; the calls share only iModel, and no order between them is enforced
 * here.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.GX_YongChefCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShouKuanMaEnt
import com.example.administrator.gongxiang1.fragment.model.GX_YongChefMod
import org.json.JSONException

class GX_YongChefPre:BasePresenter<GX_YongChefCon.IView>(),GX_YongChefCon.IPre{

    /**
     * Created once with the presenter and private, so only this class could replace it; every
     * method below sends its request through it.
     */
    private var iModel: GX_YongChefCon.IModel=GX_YongChefMod()

    /**
     * Java callers must handle JSONException here; if the view's input step throws, the model is
     * never called and neither callback fires.
     */
    @Throws(JSONException::class)
    override fun saveMemberCarImage(iView: GX_YongChefCon.IView) {
        iModel.saveMemberCarImage(iView.saveMemberCarImage(),object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.saveMemberCarImage(t)
            }

            // Every failure in this class ends in the same iView.onField, so that call alone does
            // not tell the view which action failed.
            override fun onFaild(errorMsg: String?) {
                iView.onField(errorMsg)
            }

        })
    }

    override fun fileUpload(iView: GX_YongChefCon.IView) {
        iModel.fileUpload(iView.fileUpload(),object : OnHttpCallBack<HttpInEnty<ShouKuanMaEnt>> {
            override fun onSuccessful(t: HttpInEnty<ShouKuanMaEnt>) {
                iView.fileUpload(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onField(errorMsg)
            }

        })
    }

    override fun getBLDPssd(iView: GX_YongChefCon.IView) {
        iModel.getBLDPssd(iView.getBLDPssd(),object : OnHttpCallBack<User> {
            override fun onSuccessful(t: User) {
                iView.getBLDPssd(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onField(errorMsg)
            }

        })
    }

    /**
     * QiShLei is never sent to the model; the callback only captures it and returns it with the
     * response, so a call made with 2 reaches iView.findReturnCarArea(t, 2).
     */
    override fun findReturnCarArea(iView: GX_YongChefCon.IView,QiShLei:Int) {
        iModel.findReturnCarArea(iView.findReturnCarArea(),object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findReturnCarArea(t,QiShLei)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onField(errorMsg)
            }

        })
    }

    override fun findMemberCirculationOrder(iView: GX_YongChefCon.IView) {
        iModel.findMemberCirculationOrder(iView.findMemberCirculationOrder(),object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findMemberCirculationOrder(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onField(errorMsg)
            }

        })
    }

    /**
     * Same JSONException declaration as saveMemberCarImage, so Java callers must catch it here
     * too.
     */
    @Throws(JSONException::class)
    override fun getForRemoteCar(iView: GX_YongChefCon.IView) {
        iModel.getForRemoteCar(iView.getForRemoteCar(),object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.getForRemoteCar(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onField(errorMsg)
            }

        })
    }

    override fun affirmReturnCar(iView: GX_YongChefCon.IView) {
        iModel.affirmReturnCar(iView.affirmReturnCar(),object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.affirmReturnCar(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onField(errorMsg)
            }

        })
    }

    /**
     * IsSuo likewise stays out of the request and comes back unchanged with the response, so the
     * view receives the flag it passed in.
     */
    override fun getUnlocking(iView: GX_YongChefCon.IView,IsSuo:Boolean) {
        iModel.getUnlocking(iView.getUnlocking(),object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.getUnlocking(t,IsSuo)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onField(errorMsg)
            }

        })
    }

    override fun getCaptivity(iView: GX_YongChefCon.IView) {
        iModel.getCaptivity(iView.getCaptivity(),object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.getCaptivity(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onField(errorMsg)
            }

        })
    }


}
