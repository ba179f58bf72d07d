/*
 * Groups empty view and model markers with a presenter whose single entry, getData, takes the
 * view.
 */
package com.example.administrator.gongxiang1.activity.contract

class XiaoXiInCon {
    interface IView

    interface IModel

    interface IPre {
        fun getData(iView: IView)
    }
}
