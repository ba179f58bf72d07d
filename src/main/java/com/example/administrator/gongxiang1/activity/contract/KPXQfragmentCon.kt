package com.example.administrator.gongxiang1.activity.contract

class KPXQfragmentCon {
    interface IView

    interface IPre
}
