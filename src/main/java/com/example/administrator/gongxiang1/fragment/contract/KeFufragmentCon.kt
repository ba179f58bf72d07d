/*
 * Declares a contract with no request body. IModel.findFranchiseesList takes only the callback,
 * and the view gets either an HttpInEnty holding a List of User or a nullable error message.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

class KeFufragmentCon {
    interface IView{
        fun findFranchiseesList(t: HttpInEnty<List<User>>)
        fun onFaild(errMsg: String?)
    }
    interface IPre{
        fun findFranchiseesList(iView: IView)
    }
    interface IModel{
        fun findFranchiseesList(onHttpCallBack: OnHttpCallBack<HttpInEnty<List<User>>>)
    }
}
