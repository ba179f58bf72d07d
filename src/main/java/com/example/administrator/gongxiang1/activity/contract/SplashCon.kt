/*
 * Pairs an empty view marker with a presenter whose one entry, gatData, takes that view.
 */
package com.example.administrator.gongxiang1.activity.contract

class SplashCon {
    interface IView

    interface IPre {
        fun gatData(iView: IView)
    }
}
