/*
 * Shows a trip's cost breakdown and a full-screen billing-rule popup, picking one of three setups
 * from the integer tag in the intent extras. Tag 6600 writes cost details passed in as a
 * Parcelable into fixed text views and uses a rule table in the popup. Tag 6601 asks the presenter
 * for the order's cost details and fills a list, with the rule list fetched when the rule link is
 * tapped. Tag 6602 opens the rule-list popup at once. The presenter reads each request body from a
 * no-argument find method and hands the result back to the overload of the same name that takes an
 * HttpInEnty, which formats rows into an adapter or text views. The popup view, window and
 * adapters are lateinit, so the matching setup branch must have run before a response or click
 * touches them.
 */
package com.example.administrator.gongxiang1.activity.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TableLayout
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity_adapter.FeiYongXQAdapter
import com.example.administrator.gongxiang1.activity.contract.CostDetailInCon
import com.example.administrator.gongxiang1.activity.presenter.CostDetailPre
import com.example.administrator.gongxiang1.base.BaseActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.fragment_adapter.JiFei_XQ_Pop_Adapter
import com.example.administrator.gongxiang1.fragment.httpEnty.FindCostDetailsEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.universalutils.Config

import org.json.JSONObject

/**
 * Acts as both the BaseActivity that owns the presenter and the IView that the presenter calls for
 * request bodies and results.
 */
class CostDetailsActivity : BaseActivity<CostDetailInCon.IView, CostDetailPre>(), CostDetailInCon.IView {
    /**
     * Defaults to -1 and is replaced from the extras in the 6601 and 6602 setups; it is sent as
     * the rule lookup key for every tag except 6602.
     */
    private var shareCarId: Long? = -1
    /**
     * Read from the extras only in the 6602 setup, and only sent in that mode.
     */
    private var ruleId: Long? = -1

    /**
     * Request body for the share-car price rule. For example, tag 6601 gives {"shareCarId": id,
     * "source": "1"}, while tag 6602 sends ruleId instead; "source" is always "1".
     */
    override fun findShareCarPriceRule(): JSONObject {
        val jsonObject = JSONObject()
        if (costDetailsActivityTag == null || costDetailsActivityTag != 6602) {
            jsonObject.put("shareCarId", shareCarId)
        } else {
            jsonObject.put("ruleId", ruleId)
        }
        jsonObject.put("source", "1")

        return jsonObject
    }

    /**
     * On code 200, promotes the first entry of shareCarPriceRules into shareCarPriceRule and lists
     * its fields in the popup. The !! means data and the list must be present.
     */
    override fun findShareCarPriceRule(t: HttpInEnty<GongXiangBaseEnt>) {
        if (t.code == 200) {
            val shareCarPriceRules = t.data?.shareCarPriceRules!!
            // With an empty list, shareCarPriceRule keeps whatever the response already held, and
            // any missing field prints as the text null in the rows below.
            if (shareCarPriceRules.size > 0) {
                t.data!!.shareCarPriceRule = shareCarPriceRules.get(0)
            }
            // Each row is a single string: a label, a comma, then the value with its unit. For
            // example, a price of 10 gives "基础价,10元".
            val arrayList = ArrayList<String>()
            arrayList.add("基础价,${t.data?.shareCarPriceRule?.price}元")
            arrayList.add("服务费,${t.data?.shareCarPriceRule?.coverCharge}（元/小时）")
            arrayList.add("公里数,${t.data?.shareCarPriceRule?.kilometres}（含）")
            arrayList.add("基础时长,${t.data?.shareCarPriceRule?.basicLength}（含）")
            arrayList.add("超里程费,${t.data?.shareCarPriceRule?.excessMileagePrice}（元/公里）")
            arrayList.add("超时长费,${t.data?.shareCarPriceRule?.overTimePrice}（元/分钟）")
            arrayList.add("调度费,${t.data?.shareCarPriceRule?.dispatchFee}元")
            arrayList.add("用车险,${t.data?.shareCarPriceRule?.carInsurance}元/单")
            arrayList.add("押金,${t.data?.shareCarPriceRule?.cashPledge}元")

            // setData alone does not redraw; notifyDataSetChanged makes the RecyclerView rebind
            // the new rows.
            jiFei_XQ_Pop_Adapter.setData(arrayList)
            jiFei_XQ_Pop_Adapter.notifyDataSetChanged()
        } else {
            showToast(t.msg)

        }
    }

    /**
     * Request body for the order's cost details. orderId is -1 unless a 6601 or 6602 setup has
     * read it from the extras.
     */
    override fun findShareCarCostDetails(): JSONObject {
        val jsonObject = JSONObject()

        jsonObject.put("source", "1")
        jsonObject.put("orderId", orderId)
        return jsonObject
    }

    /**
     * On code 200, rebuilds the main list on the page from costDetails, one "label,value unit"
     * string per fee.
     */
    override fun findShareCarCostDetails(t: HttpInEnty<GongXiangBaseEnt>) {
        if (t.code == 200) {
            val arrayList = ArrayList<String>()
            arrayList.add("起步价,${t.data?.costDetails?.initiatePrice}元")
            arrayList.add("用车险,${t.data?.costDetails?.carInsurance}元/单")
            arrayList.add("调度费,${t.data?.costDetails?.dispatchFee}元")
            arrayList.add("里程费,${t.data?.costDetails?.mileagePrice}元")
            arrayList.add("时长费,${t.data?.costDetails?.durationPrice}元")
            arrayList.add("优惠券,${t.data?.costDetails?.preferentialPrice}元")
            // Only this row has a fallback, so a missing insurancePrice reads "0.0元/单" while the
            // other rows would print null.
            arrayList.add("无忧险,${t.data?.costDetails?.insurancePrice ?: 0.0}元/单")
            feiYongXQAdapter.setData(arrayList)
            feiYongXQAdapter.notifyDataSetChanged()
        } else {
            showToast(t.msg)

        }
    }

    /**
     * Inflated from jifei_pop in every setup branch; onClick compares against its close icon, so
     * it must exist before the first click.
     */
    private lateinit var jiFeiPopupWindowView: View
    /**
     * Created only in the 6601 and 6602 setups; the share-car rule response writes into it.
     */
    private lateinit var jiFei_XQ_Pop_Adapter: JiFei_XQ_Pop_Adapter
    /**
     * A full-screen popup around jiFeiPopupWindowView, shown from the bottom of the decor view.
     */
    private lateinit var jiFeiPopupWindow: PopupWindow
    /**
     * Created only in the 6601 setup; the cost-details response writes into it.
     */
    private lateinit var feiYongXQAdapter: FeiYongXQAdapter

    /**
     * Request body for the rule table, built from findCostDetailsEnt. That object is only set in
     * the 6600 setup, so in other modes the three ids are null; the area comes from
     * BaseApplication.city.
     */
    override fun findPriceRule(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("areaName", BaseApplication.city)
        jsonObject.put("serviceTypeId", findCostDetailsEnt?.serviceType?.id)
        jsonObject.put("motorcycleType", findCostDetailsEnt?.memberOrder?.motorcycleType)
        jsonObject.put("transportWay", findCostDetailsEnt?.memberOrder?.transportWay)
        return jsonObject
    }

    /**
     * On code 200, shows the server message and fills the popup's table cells from priceRule.
     */
    override fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>) {
        if (t.code == 200) {
            showToast(t.msg)
            val transportWay = t.data?.priceRule?.transportWay
            val serviceName = t.data?.priceRule?.serviceType?.serviceName
            val motorcycleType = t.data?.priceRule?.motorcycleType
            // The heading joins Config.leiXing(transportWay), serviceName and
            // Config.leiXing(motorcycleType) with hyphens; the !! requires all three in the
            // response.
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_leixing_tv)
                    .setText("${Config.leiXing(transportWay!!)}-${serviceName!!}-${Config.leiXing(motorcycleType!!)}")
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_qibujia_tv).setText("${t.data?.priceRule?.price}元")
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_gonglishu_tv).setText("${t.data?.priceRule?.kilometres}")
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_jichushichang_tv).setText("${t.data?.priceRule?.basicLength}")
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_chaolicheng_tv).setText("${t.data?.priceRule?.excessMileagePrice}元/公里")
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_chaoshichang_tv).setText("${t.data?.priceRule?.overTimePrice}元/小时")
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_konghui_tv).setText("${t.data?.priceRule?.emptyMileage}公里")
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_konghuifei_tv).setText("${t.data?.priceRule?.emptyMileageAdditionalPrice}元/公里")
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_yejialicheng_tv).setText("${t.data?.priceRule?.nightMileageAdditionalPrice}元/公里")
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_zaogaofeng_tv).setText("${t.data?.priceRule?.morningMultipleValuation}")
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_wangaofeng_tv).setText("${t.data?.priceRule?.eveningmultipleValuation}")
            // Each time-window cell is printed as start-end from two separate fields, as are the
            // two rush-hour cells below.
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_yejianshiduan_tv).setText("${t.data?.priceRule?.startnightServiceHours}-${t.data?.priceRule?.overnightServiceHours}")
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_zaogaofengshiduan_tv).setText("${t.data?.priceRule?.starmorningRush}-${t.data?.priceRule?.overmorningRush}")
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_wangaofengshiduan_tv).setText("${t.data?.priceRule?.stareveningPeak}-${t.data?.priceRule?.overeveningPeak}")
        } else {
            // Failure only shows the message; table cells keep their previous text.
            showToast(t.msg)

        }
    }

    /**
     * Parcelable from the extras, read only by the 6600 setup and by the findPriceRule request.
     */
    private var findCostDetailsEnt: FindCostDetailsEnt? = null
    /**
     * Replaced in initView by Bundle.getInt, which returns 0 when the key is missing, so after
     * setup it is never null despite the nullable type.
     */
    private var costDetailsActivityTag: Int? = -1

    /**
     * One presenter instance in the companion, shared by every instance of this activity;
     * createPresenter hands back that same object each time.
     */
    companion object {
        var costDetailPre = CostDetailPre()
    }

    override fun createPresenter(): CostDetailPre {
        return costDetailPre
    }

    /**
     * Registers this activity as the click handler for the confirm button, back icon and rule
     * link, then reads the mode tag. The extras must be present, because intent.extras is
     * dereferenced directly.
     */
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Button>(R.id.cost_ok_but).setOnClickListener(this)
        findViewById<ImageView>(R.id.image_finsh_cost).setOnClickListener(this)
        findViewById<TextView>(R.id.jifei_guize).setOnClickListener(this)

        // Read before the posted setup because both that setup and onClick branch on it.
        costDetailsActivityTag = intent.extras.getInt("CostDetailsActivityTag")
        // Posting to the decor view defers setup until the view is attached. showAtLocation in the
        // 6602 branch needs that attached view's window token.
        window.decorView.post(object : Runnable {
            override fun run() {
                if (costDetailsActivityTag == null || costDetailsActivityTag != 6600) {
                    if (costDetailsActivityTag == null || costDetailsActivityTag != 6601) {
                        if (costDetailsActivityTag != null && costDetailsActivityTag == 6602) {
                            // Price rule list in the popup, shown right away
                            orderId = intent.extras.getLong("orderId")
                            // Unlike the 6601 branch, this mode also reads ruleId, since
                            // findShareCarPriceRule() sends ruleId when the tag is 6602.
                            ruleId = intent.extras.getLong("ruleId")
                            shareCarId = intent.extras.getLong("shareCarId")

                            // Inflated without a parent; its size comes from the MATCH_PARENT
                            // values given to the PopupWindow below.
                            jiFeiPopupWindowView = View.inflate(BaseApplication.context, R.layout.jifei_pop, null)
                            jiFeiPopupWindowView.findViewById<ImageView>(R.id.jifei_pop_iv).setOnClickListener(this@CostDetailsActivity)
                            val jifei_pop_rlv = jiFeiPopupWindowView.findViewById<RecyclerView>(R.id.jifei_pop_rlv)
                            jifei_pop_rlv.visibility = View.VISIBLE
                            jiFeiPopupWindowView.findViewById<TableLayout>(R.id.jifei_pop_tabl).visibility = View.GONE
                            jifei_pop_rlv.layoutManager = LinearLayoutManager(this@CostDetailsActivity)
                            jiFei_XQ_Pop_Adapter = JiFei_XQ_Pop_Adapter(this@CostDetailsActivity)
                            jifei_pop_rlv.adapter = jiFei_XQ_Pop_Adapter
                            jiFeiPopupWindow = PopupWindow(jiFeiPopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            // Starts the rule request before the popup is shown; rows appear
                            // whenever the presenter calls findShareCarPriceRule(t).
                            costDetailPre.findShareCarPriceRule(this@CostDetailsActivity, costDetailsActivityTag)

                            // Dismiss-then-show leaves exactly one visible popup; on this freshly
                            // built window isShowing is false, so it just shows.
                            if (jiFeiPopupWindow.isShowing) {
                                jiFeiPopupWindow.dismiss()
                            }
                            if (!jiFeiPopupWindow.isShowing) {
                                jiFeiPopupWindow.showAtLocation(window.decorView,
                                        Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                            }
                        }
                    } else {
                        // Cost details loaded for the order, price rule list in the popup
                        orderId = intent.extras.getLong("orderId")
                        shareCarId = intent.extras.getLong("shareCarId")
                        costDetailPre.findShareCarCostDetails(this@CostDetailsActivity)
                        // Switches the page to the list layout and hides the fixed-field layout
                        // that the 6600 mode uses.
                        val cost_details_a_rlv = findViewById<RecyclerView>(R.id.cost_details_a_rlv)
                        cost_details_a_rlv.visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.cost_details_a_ll).visibility = View.GONE
                        cost_details_a_rlv.layoutManager = LinearLayoutManager(this@CostDetailsActivity)
                        feiYongXQAdapter = FeiYongXQAdapter(this@CostDetailsActivity)
                        cost_details_a_rlv.adapter = feiYongXQAdapter

                        // The popup is built with its list visible but is not shown here; it is
                        // opened from the rule link in onClick.
                        jiFeiPopupWindowView = View.inflate(BaseApplication.context, R.layout.jifei_pop, null)
                        jiFeiPopupWindowView.findViewById<ImageView>(R.id.jifei_pop_iv).setOnClickListener(this@CostDetailsActivity)
                        val jifei_pop_rlv = jiFeiPopupWindowView.findViewById<RecyclerView>(R.id.jifei_pop_rlv)
                        jifei_pop_rlv.visibility = View.VISIBLE
                        jiFeiPopupWindowView.findViewById<TableLayout>(R.id.jifei_pop_tabl).visibility = View.GONE
                        jifei_pop_rlv.layoutManager = LinearLayoutManager(this@CostDetailsActivity)
                        jiFei_XQ_Pop_Adapter = JiFei_XQ_Pop_Adapter(this@CostDetailsActivity)
                        jifei_pop_rlv.adapter = jiFei_XQ_Pop_Adapter
                        jiFeiPopupWindow = PopupWindow(jiFeiPopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    }
                } else {
                    // Cost details passed in the intent, price rule table in the popup
                    findCostDetailsEnt = intent.extras.getParcelable("findCostDetailsEnt")
                    // The 6600 mode uses the fixed text-view layout, each filled from the parcel
                    // with a 元 suffix.
                    findViewById<RecyclerView>(R.id.cost_details_a_rlv).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.cost_details_a_ll).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.xq_qibu_tv).setText("${findCostDetailsEnt?.costDetails?.initiatePrice}元")
                    findViewById<TextView>(R.id.xq_licheng_tv).setText("${findCostDetailsEnt?.costDetails?.mileagePrice}元")
                    findViewById<TextView>(R.id.xq_shichang_tv).setText("${findCostDetailsEnt?.costDetails?.durationPrice}元")
                    findViewById<TextView>(R.id.xq_youhuijuan_tv).setText("${findCostDetailsEnt?.costDetails?.preferentialPrice}元")
                    findViewById<TextView>(R.id.xq_jifen_tv).setText("${findCostDetailsEnt?.costDetails?.integralPrice}元")
                    findViewById<TextView>(R.id.xq_xiaofei_tv).setText("${findCostDetailsEnt?.costDetails?.tip}元")
                    // This popup shows the table instead of the list; findPriceRule(t) fills the
                    // table after the rule link is tapped.
                    jiFeiPopupWindowView = View.inflate(BaseApplication.context, R.layout.jifei_pop, null)
                    jiFeiPopupWindowView.findViewById<ImageView>(R.id.jifei_pop_iv).setOnClickListener(this@CostDetailsActivity)
                    jiFeiPopupWindowView.findViewById<RecyclerView>(R.id.jifei_pop_rlv).visibility = View.GONE
                    jiFeiPopupWindowView.findViewById<TableLayout>(R.id.jifei_pop_tabl).visibility = View.VISIBLE
                    jiFeiPopupWindow = PopupWindow(jiFeiPopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }

        })
    }

    override fun initData() {

    }

    /**
     * Sends the rule link, confirm button, back icon and popup close icon to their actions.
     */
    override fun onClick(v: View?) {
        // Clicks are dropped whenever isFastClick() returns false.
        if (!isFastClick()) return
        // Views are matched by identity against a fresh findViewById result for each id.
        if (v == findViewById<TextView>(R.id.jifei_guize)) {
            // Tag 6601 requests the share-car rule list; every other tag, including 6602, requests
            // the rule table through findPriceRule.
            if (costDetailsActivityTag == null || costDetailsActivityTag != 6601) {
                costDetailPre.findPriceRule(this@CostDetailsActivity)
            } else {
                costDetailPre.findShareCarPriceRule(this, costDetailsActivityTag)
            }

            // Same dismiss-then-show pattern as the 6602 setup, so repeated taps never stack
            // popups.
            if (jiFeiPopupWindow.isShowing) {
                jiFeiPopupWindow.dismiss()
            }
            if (!jiFeiPopupWindow.isShowing) {
                jiFeiPopupWindow.showAtLocation(window.decorView,
                        Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
        } else if (v == findViewById<Button>(R.id.cost_ok_but)) {
            // The confirm button and the back icon both just leave the screen.
            onBackPressed()
        } else if (v == findViewById<ImageView>(R.id.image_finsh_cost)) {
            onBackPressed()
        } else {
            // In the 6602 mode the popup is the only content, so closing it also leaves the
            // activity before the window is dismissed.
            if (v == jiFeiPopupWindowView.findViewById<ImageView>(R.id.jifei_pop_iv)) {//计费消失
                if (costDetailsActivityTag != null && costDetailsActivityTag == 6602) {
                    onBackPressed()
                }
                jiFeiPopupWindow.dismiss()
            }
        }
    }

    /**
     * Layout id that BaseActivity uses for the content view.
     */
    override fun getView(): Int {
        return R.layout.activity_cost_details
    }

    /**
     * Defaults to -1 and is replaced from the extras in the 6601 and 6602 setups;
     * findShareCarCostDetails() sends it as orderId.
     */
    private var orderId: Long? = -1
}
