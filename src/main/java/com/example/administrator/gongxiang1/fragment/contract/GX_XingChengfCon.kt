package com.example.administrator.gongxiang1.fragment.contract

class GX_XingChengfCon {
    interface IModel {

    }

    interface IView {

    }

    interface IPre {
    }
}
