/*
 * Model, view and presenter interfaces here declare no members at all, so implementing them costs
 * nothing.
 */
package com.example.administrator.gongxiang1.fragment.contract

class BaoXiufCon {
    interface IModel {

    }

    interface IView{

    }

    interface IPre{

    }
}
