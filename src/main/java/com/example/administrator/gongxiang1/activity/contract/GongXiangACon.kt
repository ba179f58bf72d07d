package com.example.administrator.gongxiang1.activity.contract

/*共享汽车  多页面宿主*/
class GongXiangACon {
    interface IView

    interface IPre
}
