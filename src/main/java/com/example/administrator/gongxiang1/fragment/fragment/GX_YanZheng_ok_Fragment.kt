/*
 * Shows the verified-maintainer screen: a styled prompt, buttons that swap the container
 * gongxiang_a_fragment to the list, maintenance or income fragment, and a full-screen reward
 * popup. initMyView wires every clickable view to onClick and builds the popup once. onResume
 * refreshes the maintainAuthentication flag from the arguments, and that flag gates the
 * maintenance button. Tapping the details row asks the shared presenter for reward items and shows
 * the popup. The presenter's reply reaches findCarRewardItemsList, which fills the popup's
 * adapter.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_YanZheng_ok_fCon
import com.example.administrator.gongxiang1.fragment.fragment_adapter.jiangli_pop_Adapter
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.presenter.Gx_YanZheng_ok_fPre
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils

class GX_YanZheng_ok_Fragment : BaseFragment<Gx_YanZheng_ok_fCon.IView, Gx_YanZheng_ok_fPre>(), Gx_YanZheng_ok_fCon.IView {

    /**
     * insctence is a single ready-made instance of this fragment. gx_YanZheng_ok_fPre is returned
     * by createPresenter and is also called directly in onClick, so one presenter object serves
     * every instance.
     */
    companion object {
        var insctence:GX_YanZheng_ok_Fragment = GX_YanZheng_ok_Fragment()
        var gx_YanZheng_ok_fPre: Gx_YanZheng_ok_fPre = Gx_YanZheng_ok_fPre()
    }

    private lateinit var weiHuJiangliView:View
    private lateinit var weiHuJiangliPopupWindow:PopupWindow
    private lateinit var jiangli_pop_Adapter: jiangli_pop_Adapter
    override fun initView(): Int {
        return R.layout.fragment_gx__yan_zheng_ok_
    }

    override fun createPresenter(): Gx_YanZheng_ok_fPre? {
        return gx_YanZheng_ok_fPre
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        // Each clickable view routes to this fragment's onClick, which tells them apart by
        // comparing v against the same views looked up again.
        this.view!!.findViewById<Button>(R.id.gx_yanzheng_ok_liebiao_bt).setOnClickListener(this)
        this.view!!.findViewById<Button>(R.id.gx_yanzheng_ok_weihu_bt).setOnClickListener(this)
        this.view!!.findViewById<Button>(R.id.gx_yanzheng_ok_xiangqing_bt).setOnClickListener(this)
        this.view!!.findViewById<LinearLayout>(R.id.gx_yangzheng_ok_xiangqing_tv).setOnClickListener(this)

        val textString = "您可接收附近可维护车辆推送消息,成功维护后将会获取相应奖励，查看详情"
        var msp = SpannableString(textString)

        // Offsets count characters: indices 0–29 run through the full-width comma and 30–33 are
        // the four characters of 查看详情, so 34 is the string's length. Editing textString means
        // recomputing both ranges, or setSpan throws.
        val textStart = 0
        val textEnd = 30
        var colorId = Color.parseColor("#FF757575")
        msp.setSpan(ForegroundColorSpan(colorId), textStart, textEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val highLightStart = 30
        val highLightEnd = 34
        colorId = Color.parseColor("#FF388E3C")
        msp.setSpan(ForegroundColorSpan(colorId), highLightStart, highLightEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        this.view!!.findViewById<TextView>(R.id.gx_yanzheng_ok_tv).text = msp

        // 初始化
        weiHuJiangliView = View.inflate(context,R.layout.jiangli_pop,null)
        // The popup is built once per view creation, and its close icon also routes to onClick,
        // where the first branch matches it.
        weiHuJiangliView.findViewById<ImageView>(R.id.jiangli_pop_iv_finsh).setOnClickListener(this)
        weiHuJiangliView.findViewById<RecyclerView>(R.id.jiangli_pop_rlv).layoutManager = LinearLayoutManager(context)
        jiangli_pop_Adapter = jiangli_pop_Adapter(context!!)
        weiHuJiangliView.findViewById<RecyclerView>(R.id.jiangli_pop_rlv).adapter = jiangli_pop_Adapter
        // MATCH_PARENT in both directions makes the popup cover the whole window when shown.
        weiHuJiangliPopupWindow = PopupWindow(weiHuJiangliView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    }

    override fun initData() {

    }

    private var maintainAuthentication: String? = ""
    override fun onResume() {
        super.onResume()
        EventBusUtils.post(5011, mActivity.javaClass.simpleName)

        // This is re-read on every resume, and a missing bundle or key leaves null, which the
        // maintenance branch treats like any value other than "1".
        maintainAuthentication = arguments?.getString("maintainAuthentication")
    }


    override fun onClick(v: View?) {
        // Clicks rejected by isFastClick are dropped before any branch runs.
        if (!isFastClick()) {
            return
        }

        when (v){

            weiHuJiangliView.findViewById<ImageView>(R.id.jiangli_pop_iv_finsh) ->{

                if (weiHuJiangliPopupWindow.isShowing) {
                    weiHuJiangliPopupWindow.dismiss()
                }

            }
            view!!.findViewById<Button>(R.id.gx_yanzheng_ok_liebiao_bt) ->{
                uploadFragmentView(R.id.gongxiang_a_fragment,Gx_WeiHu_LieBiao_Fragment.insctence, true)
            }
            view!!.findViewById<Button>(R.id.gx_yanzheng_ok_weihu_bt) ->{
                // The nullable equals is null-safe, so only the exact value "1" opens the
                // maintenance detail fragment, while null or anything else shows the toast.
                if (maintainAuthentication.equals("1")) {
                    uploadFragmentView(R.id.gongxiang_a_fragment,Gx_WeiHu_Xiang_Fragment.insctence, true)
                } else {
                    showToast("维护人员认证状态未启用，请联系客服")
                }
            }
            view!!.findViewById<LinearLayout>(R.id.gx_yangzheng_ok_xiangqing_tv) ->{
                // The request is started before the popup appears, so the list shows the adapter's
                // current rows until findCarRewardItemsList replaces them.
                gx_YanZheng_ok_fPre.findCarRewardItemsList(this)

                // Dismissing first means the popup is shown afresh, anchored at the bottom centre
                // of the activity's decor view.
                if (weiHuJiangliPopupWindow.isShowing) {
                    weiHuJiangliPopupWindow.dismiss()
                }

                if (!weiHuJiangliPopupWindow.isShowing) {
                    if (weiHuJiangliPopupWindow != null) {
                        weiHuJiangliPopupWindow.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,0,0)
                    }
                }

            }
            view!!.findViewById<Button>(R.id.gx_yanzheng_ok_xiangqing_bt) ->{
                uploadFragmentView(R.id.gongxiang_a_fragment,Gx_shouRu_Fragment.insctence, true)
            }

        }

    }


    /**
     * 奖励明细列表
     */
    override fun findCarRewardItemsList(t: HttpInEnty<GongXiangBaseEnt>) {
        // Only code 200 refreshes the list (a reply without carRewardItemsList empties it); the
        // message is toasted in every case.
        if (t.code == 200) {
            jiangli_pop_Adapter.setData(t.data?.carRewardItemsList ?: emptyList())
            jiangli_pop_Adapter.notifyDataSetChanged()
        }
        showToast(t.msg)
    }



}
