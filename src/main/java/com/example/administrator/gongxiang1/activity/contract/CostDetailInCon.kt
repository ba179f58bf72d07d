package com.example.administrator.gongxiang1.activity.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

/*费用明细  计价规则*/
class CostDetailInCon {
    interface IModel {
        fun findShareCarPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun findShareCarPriceRuleById(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun findShareCarCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>)
    }

    interface IView {
        fun findShareCarPriceRule(): JSONObject
        fun findShareCarPriceRule(t: HttpInEnty<GongXiangBaseEnt>)
        fun findShareCarCostDetails(): JSONObject
        fun findShareCarCostDetails(t: HttpInEnty<GongXiangBaseEnt>)
        fun findPriceRule(): JSONObject
        fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>)
    }

    interface IPre {
        fun findShareCarPriceRule(iView: IView, tag: Int?)
        fun findShareCarCostDetails(iView: IView)
        fun findPriceRule(iView: IView)
    }
}
