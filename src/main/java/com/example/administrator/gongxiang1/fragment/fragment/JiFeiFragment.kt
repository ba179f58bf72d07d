/*
 * Shows the pricing rule for one vehicle type in the current city and service tab. The "leixings"
 * argument list is split in two: types whose transportWay equals Config.timely go to one list, all
 * others to the second. Each row is tagged with its LeiXingEnt. Tapping a row stores that type and
 * asks the presenter for the rule, which is built from findPriceRule() and returned to its
 * overload. Nothing is requested until a row is tapped; the reply fills every label through
 * setText.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.JiFeifragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.JiShiItemClickListener
import com.example.administrator.gongxiang1.fragment.myview.JiShiJiFeiRLVAdapter
import com.example.administrator.gongxiang1.fragment.myview.YuYueItemClickListener
import com.example.administrator.gongxiang1.fragment.myview.YuYueJiFeiRLVAdapter
import com.example.administrator.gongxiang1.fragment.presenter.JiFeifragmentPre
import com.example.administrator.gongxiang1.utils.uiutils.LeiXingEnt
import com.example.administrator.gongxiang1.utils.universalutils.Config

import org.json.JSONObject

/**
 * 计费规则：及时用车 / 预约用车
 */
class JiFeiFragment : BaseFragment<JiFeifragmentCon.IView, JiFeifragmentPre>(), JiFeifragmentCon.IView,
        JiShiItemClickListener, YuYueItemClickListener {
    companion object {
        /**
         * Shared single instance and shared presenter; createPresenter returns the shared
         * presenter.
         */
        var insctence: JiFeiFragment = JiFeiFragment()
        var jiFeifragmentPre = JiFeifragmentPre()
    }

    private var leiXingEnt: LeiXingEnt? = null//当前选择的计费类型

    /**
     * City and service tab come from BaseApplication. The two type fields are null until a row has
     * been tapped.
     */
    override fun findPriceRule(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("areaName", BaseApplication.city)
        jsonObject.put("serviceTypeId", BaseApplication.tabServiceTypeTag)
        jsonObject.put("motorcycleType", leiXingEnt?.motorcycleType)
        jsonObject.put("transportWay", leiXingEnt?.transportWay)
        return jsonObject
    }

    override fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>) {
        // Needs both a 200 code and a non-null priceRule. Otherwise only the message is shown and
        // the labels keep their previous values.
        if (t.code != 200 || t.data?.priceRule == null) {
            showToast(t.msg)
            return
        }
        val rule = t.data!!.priceRule!!
        // The header reads transportWay-serviceName-motorcycleType, with each code passed through
        // Config.leiXing; a null service name prints as "null".
        setText(R.id.jifei_leixing_tv, "${Config.leiXing(rule.transportWay)}-${rule.serviceType?.serviceName}-${Config.leiXing(rule.motorcycleType)}")
        setText(R.id.jifei_qibujia_tv, "${rule.price}元")
        setText(R.id.jifei_gonglishu_tv, "${rule.kilometres}")
        setText(R.id.jifei_jichushichang_tv, "${rule.basicLength}")
        setText(R.id.jifei_chaolicheng_tv, "${rule.excessMileagePrice}元/公里")
        setText(R.id.jifei_chaoshichang_tv, "${rule.overTimePrice}元/小时")
        setText(R.id.jifei_konghui_tv, "${rule.emptyMileage}公里")
        setText(R.id.jifei_konghuifei_tv, "${rule.emptyMileageAdditionalPrice}元/公里")
        setText(R.id.jifei_yejialicheng_tv, "${rule.nightMileageAdditionalPrice}元/公里")
        setText(R.id.jifei_zaogaofeng_tv, "${rule.morningMultipleValuation}")
        setText(R.id.jifei_wangaofeng_tv, "${rule.eveningmultipleValuation}")
        // Each range is start and end joined by a hyphen; a null bound prints as "null".
        setText(R.id.jifei_yejianshiduan_tv, "${rule.startnightServiceHours}-${rule.overnightServiceHours}")
        setText(R.id.jifei_zaogaofengshiduan_tv, "${rule.starmorningRush}-${rule.overmorningRush}")
        setText(R.id.jifei_wangaofengshiduan_tv, "${rule.stareveningPeak}-${rule.overeveningPeak}")
    }

    private fun setText(id: Int, text: String) {
        // Looks the view up on every call; requireView throws if the fragment currently has no
        // view.
        requireView().findViewById<TextView>(id).text = text
    }

    override fun onItemeClick(viewHolder: JiShiJiFeiRLVAdapter.ViewHodler, position: Int) {
        if (!isFastClick()) return
        // The row's text view tag must hold a LeiXingEnt; otherwise the cast throws.
        leiXingEnt = viewHolder.jishi_jifei_item_tv.tag as LeiXingEnt
        jiFeifragmentPre.findPriceRule(this)
    }

    override fun onItemeClick(viewHolder: YuYueJiFeiRLVAdapter.ViewHodler, position: Int) {
        if (!isFastClick()) return
        leiXingEnt = viewHolder.yuyue_jifei_item_tv.tag as LeiXingEnt
        jiFeifragmentPre.findPriceRule(this)
    }

    override fun createPresenter(): JiFeifragmentPre = jiFeifragmentPre

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        // Missing arguments give an empty list, so both lists start empty.
        val leixings = arguments?.getParcelableArrayList<LeiXingEnt>("leixings") ?: arrayListOf<LeiXingEnt>()
        val jiShiJiFeiRLVAdapter = JiShiJiFeiRLVAdapter(context)
        // The two filters are complements, so each type lands in exactly one list. For example, a
        // type whose transportWay equals Config.timely appears only in the upper list.
        jiShiJiFeiRLVAdapter.setData(leixings.filter { it.transportWay == Config.timely })
        jiShiJiFeiRLVAdapter.setJiShiItemClick(this)
        requireView().findViewById<RecyclerView>(R.id.jifei_jishi_rlv).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = jiShiJiFeiRLVAdapter
        }
        // The context is forced non-null here, so the fragment must be attached when this runs.
        val yuYueJiFeiRLVAdapter = YuYueJiFeiRLVAdapter(context!!)
        yuYueJiFeiRLVAdapter.setData(leixings.filter { it.transportWay != Config.timely })
        yuYueJiFeiRLVAdapter.setYuYueItemClick(this)
        requireView().findViewById<RecyclerView>(R.id.jifei_yuyue_rlv).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = yuYueJiFeiRLVAdapter
        }
    }

    override fun initData() {
    }

    override fun initView(): Int = R.layout.fragment_ji_fei

    override fun onClick(v: View?) {
    }
}
