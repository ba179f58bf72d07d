/*
 * Pairs an empty view marker with a presenter whose only entry, getData, takes that view.
 */
package com.example.administrator.gongxiang1.activity.contract

class SearchCon {
    interface IPre {
        fun getData(iView: IView)
    }

    interface IView
}
