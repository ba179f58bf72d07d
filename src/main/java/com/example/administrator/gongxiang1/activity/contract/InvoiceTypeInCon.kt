package com.example.administrator.gongxiang1.activity.contract

class InvoiceTypeInCon {
    interface IView

    interface IPre
}
