/*
 * Declares model, view and presenter interfaces with no members, so implementers owe nothing.
 */
package com.example.administrator.gongxiang1.fragment.contract

class BaoXiuJiLufCon {
    interface IModel {

    }

    interface IView {

    }

    interface IPre {
    }
}
