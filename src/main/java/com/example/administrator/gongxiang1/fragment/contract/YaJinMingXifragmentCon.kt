/*
 * Contracts for a screen whose model answers a JSON request with a list of strings that the view
 * shows through showDia.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import org.json.JSONObject

class YaJinMingXifragmentCon {
    interface IPre
    {
        fun getData(iView:IView);
    }
    interface IModel
    {
        fun getData(user:JSONObject,onHttpCallBack: OnHttpCallBack<List<String>>);
    }
    interface IView
    {
        fun showDia(t:List<String>);
    }
}
