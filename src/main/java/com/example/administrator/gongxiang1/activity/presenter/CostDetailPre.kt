/*
 * Loads pricing rules and cost details for the cost screen: each method takes its request JSON
 * from the view, calls CostDetailInMod, and hands the parsed reply back to the matching view
 * method. One callback serves both rule lookups, so the view handles a rule the same way whichever
 * lookup produced it.
 */
package com.example.administrator.gongxiang1.activity.presenter

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.activity.contract.CostDetailInCon
import com.example.administrator.gongxiang1.activity.model.CostDetailInMod
import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

/*费用明细  计价规则*/
class CostDetailPre : BasePresenter<CostDetailInCon.IView>(), CostDetailInCon.IPre {
    /**
     * Created once per presenter and shared by all three requests.
     */
    private var iModel: CostDetailInCon.IModel = CostDetailInMod()

    /**
     * 6602 (a rule picked on the car details) asks by ruleId, every other mode by shareCarId.
     */
    override fun findShareCarPriceRule(iView: CostDetailInCon.IView, tag: Int?) {
        // Shared by both branches below, so either lookup ends in the same
        // iView.findShareCarPriceRule call.
        val callBack = object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findShareCarPriceRule(t)
            }

            override fun onFaild(errorMsg: String?) {
            }
        }
        // tag 6602 calls findShareCarPriceRuleById; tag null or any other value, say 1, falls
        // through to findShareCarPriceRule, because null == 6602 is false.
        if (tag == 6602)
            iModel.findShareCarPriceRuleById(iView.findShareCarPriceRule(), callBack)
        else
            iModel.findShareCarPriceRule(iView.findShareCarPriceRule(), callBack)
    }

    /**
     * Returns the cost details to the view as GongXiangBaseEnt.
     */
    override fun findShareCarCostDetails(iView: CostDetailInCon.IView) {
        iModel.findShareCarCostDetails(iView.findShareCarCostDetails(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findShareCarCostDetails(t)
            }

            override fun onFaild(errorMsg: String?) {
            }
        })
    }

    /**
     * The only request here whose reply is FindPriceRuleEnt.
     */
    override fun findPriceRule(iView: CostDetailInCon.IView) {
        iModel.findPriceRule(iView.findPriceRule(), object : OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>> {
            override fun onSuccessful(t: HttpInEnty<FindPriceRuleEnt>) {
                iView.findPriceRule(t)
            }

            override fun onFaild(errorMsg: String?) {
            }
        })
    }
}
