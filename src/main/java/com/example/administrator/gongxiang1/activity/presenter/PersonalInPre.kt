/*
 * Presenter that ties BasePresenter to PersonalInCon.IView and implements PersonalInCon.IPre,
 * where getData receives the view as a parameter.
 */
package com.example.administrator.gongxiang1.activity.presenter

import com.example.administrator.gongxiang1.activity.contract.PersonalInCon
import com.example.administrator.gongxiang1.base.BasePresenter

class PersonalInPre: BasePresenter<PersonalInCon.IView>(),PersonalInCon.IPre{
    override fun getData(iView: PersonalInCon.IView) {

    }
}
