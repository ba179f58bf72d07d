/*
 * Declares three member-less interfaces for the model, view and presenter roles of this screen.
 */
package com.example.administrator.gongxiang1.fragment.contract

class BasefCon {
    interface IModel {

    }

    interface IView {

    }

    interface IPre{

    }
}
