/*
 * Holds an empty view marker and a presenter whose single getData entry takes that view.
 */
package com.example.administrator.gongxiang1.activity.contract

class PersonalInCon {
    interface IView

    interface IPre {
        fun getData(iView: IView)
    }
}
