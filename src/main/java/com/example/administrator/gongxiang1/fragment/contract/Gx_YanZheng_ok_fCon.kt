/*
 * findCarRewardItemsList needs no input. IModel takes only a callback, and IView has just the
 * result overload for HttpInEnty of GongXiangBaseEnt, with no error method.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

class Gx_YanZheng_ok_fCon {
    interface IModel {
        fun findCarRewardItemsList(
            onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>
        )
    }

    interface IView {

        fun findCarRewardItemsList(result: HttpInEnty<GongXiangBaseEnt>)
    }

    interface IPre {

        fun findCarRewardItemsList(view: IView)
    }
}
