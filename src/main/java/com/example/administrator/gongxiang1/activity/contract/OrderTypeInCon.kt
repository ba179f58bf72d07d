package com.example.administrator.gongxiang1.activity.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack

class OrderTypeInCon {
    interface IView {
        fun showData(t: List<String>)
    }

    interface IPre {
        fun getData(iView: IView)
    }

    interface IModel {
        fun getData(user: String, onHttpCallBack: OnHttpCallBack<List<String>>)
    }
}
