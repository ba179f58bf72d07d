/*
 * Hosts one of many fragments in a single container, chosen by an integer tag in the launching
 * intent, and keeps a shared title bar in step with the screen being shown. Messages received over
 * EventBus carry a code that sets the title text, shows or hides the right-hand button, and stores
 * a tag on that button. onClick later reads that tag to decide what the button opens. While the
 * activity is alive it also runs a Baidu location client and copies each usable fix into
 * BaseApplication. The presenter, the launch tag and the maintenance task id live in the companion
 * object, so they are shared by all instances and outlive any one activity.
 */
package com.example.administrator.gongxiang1.activity.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.contract.GongXiangACon
import com.example.administrator.gongxiang1.activity.presenter.GongXiangAPre
import com.example.administrator.gongxiang1.base.BaseActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.fragment.BaoXiuJiLuFragment
import com.example.administrator.gongxiang1.fragment.fragment.DianDanFragment
import com.example.administrator.gongxiang1.fragment.fragment.GX_CheXiangqingFragment
import com.example.administrator.gongxiang1.fragment.fragment.GX_YanZhengFragment
import com.example.administrator.gongxiang1.fragment.fragment.GX_YongCheFragment
import com.example.administrator.gongxiang1.fragment.fragment.GongXiangLieBFragment
import com.example.administrator.gongxiang1.fragment.fragment.Gx_BangZhu_ZhongXin_Fragment
import com.example.administrator.gongxiang1.fragment.fragment.Gx_DingDan_Xq_Fragment
import com.example.administrator.gongxiang1.fragment.fragment.Gx_ShangBao_JiLu_Fragment
import com.example.administrator.gongxiang1.fragment.fragment.Gx_WeiHu_BuZhou_Fragment
import com.example.administrator.gongxiang1.fragment.fragment.Gx_WeiHu_CheLiang_Fragment
import com.example.administrator.gongxiang1.fragment.fragment.Gx_WeiZhangFragment
import com.example.administrator.gongxiang1.fragment.fragment.ShiMRenZhengFragment
import com.example.administrator.gongxiang1.fragment.fragment.YoHuZhiNanFragment
import com.example.administrator.gongxiang1.fragment.httpEnty.CarMaintenanceTasksEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrder
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarX
import com.example.administrator.gongxiang1.utils.universalutils.CallPhoneUtils
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUEnt
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.MessageEvent
import com.example.administrator.gongxiang1.utils.universalutils.baidumaputils.BaiduMapUtils
import com.example.administrator.gongxiang1.utils.universalutils.baidumaputils.DaoHangUtils
import kotlinx.android.synthetic.main.activity_gong_xiang_base.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is also the BDLocationListener handed to the location client, so fixes arrive in
 * onReceiveLocation.
 */
class GongXiangBaseActivity : BaseActivity<GongXiangACon.IView, GongXiangAPre>(), BDLocationListener {

    /**
     * Created in initView from the application context and stopped in onDestroy. Because it is
     * lateinit, onDestroy relies on initView having run.
     */
    private lateinit var mLocClient: LocationClient//定位类
    /**
     * Returns the single presenter held in the companion, so every instance of this activity
     * shares one GongXiangAPre rather than getting a new one.
     */
    override fun createPresenter(): GongXiangAPre {
        return gongXiangAPre
    }


    /**
     * Only calls super; no location or EventBus work is tied to resume or pause.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Reads the launch tag and optional payload from the intent, then loads the matching fragment
     * into gongxiang_a_fragment. The launching intent must carry extras, since every branch reads
     * intent.extras directly.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Both title-bar views route to onClick on this activity.
        gongxiang_a_arrow_left.setOnClickListener(this)
        gongxiang_atitile_righit_tv.setOnClickListener(this)
        DaoHangUtils.InitDaoHang(this)
        // Registration happens before any fragment is loaded, so title messages arriving during
        // the first screen's setup reach gongXiangBaseActivityEvent. The matching unregister is in
        // onDestroy.
        EventBusUtils.register(this)
        mLocClient = LocationClient(BaseApplication.context)
        // Passes this activity as the listener; the last argument is false here, and the same
        // client is later handed to stopLocation.
        BaiduMapUtils.openLocation(null, this, mLocClient, false)
        // Stored in the companion, so it is overwritten on every launch and stays readable after
        // the activity ends. Bundle.getInt returns 0 for a missing key, so an intent without the
        // tag shows GongXiangLieBFragment. A tag matching no branch loads no fragment, and the
        // container stays empty.
        gongXiangBaseActivityTag = intent.extras.getInt("GongXiangBaseActivityTag")
        // the screen to show is chosen by the caller's tag
        when (gongXiangBaseActivityTag) {
            -1 -> {
                // Tags -1 and 2 take the same path: the title bar is hidden and the
                // ShiMRenZhengFragment screen is shown.
                gongxiang_a_titile_rl.visibility = View.GONE
                uploadFragmentView(R.id.gongxiang_a_fragment, ShiMRenZhengFragment.insctence, false)
            }
            0 -> {
                uploadFragmentView(R.id.gongxiang_a_fragment, GongXiangLieBFragment.insctence, false)
            }
            1 -> {
                uploadFragmentView(R.id.gongxiang_a_fragment, DianDanFragment.insctence, false)
            }
            2 -> {
                gongxiang_a_titile_rl.visibility = View.GONE
                uploadFragmentView(R.id.gongxiang_a_fragment, ShiMRenZhengFragment.insctence, false)
            }
            3 -> {
                val insctence = Gx_BangZhu_ZhongXin_Fragment.insctence
                val bundle = Bundle()
                // The value is forwarded under a key with a lower-case first letter,
                // "baoXiuFragmentTag", so the fragment must read that spelling.
                bundle.putInt("baoXiuFragmentTag", intent.extras.getInt("BaoXiuFragmentTag"))
                insctence.arguments = bundle
                uploadFragmentView(R.id.gongxiang_a_fragment, insctence, false)
            }
            4 -> {
                val insctence = GX_YanZhengFragment.insctence
                val bundle = Bundle()
                // Unlike the other branches, nothing is taken from the intent here: a fixed mode
                // value and a shareCarId of -1 are passed.
                bundle.putInt("GX_YanZhengFragmentTag", 6200)
                bundle.putLong("shareCarId", -1)
                insctence.arguments = bundle
                uploadFragmentView(R.id.gongxiang_a_fragment, insctence, false)
            }
            5 -> {
                val insctence = GX_CheXiangqingFragment.insctence
                val bundle = Bundle()
                bundle.putString("sn", intent.extras.getString("sn"))
                // getLong returns 0 if the caller left shareCarId out.
                bundle.putLong("shareCarId", intent.extras.getLong("shareCarId"))
                insctence.arguments = bundle
                uploadFragmentView(R.id.gongxiang_a_fragment, insctence, false)
            }
            6 -> {
                val insctence = GX_YongCheFragment.insctence
                // Only the exact string "timely" selects mode 5502. Any other value, including a
                // missing or null transportWay, falls to 5501. Both paths pass on the same two
                // parcelables.
                if (intent.extras.getString("transportWay") == "timely") {
                    val bundle = Bundle()
                    bundle.putInt("GX_YongCheFragmentTag", 5502)
                    bundle.putParcelable("ShareCarOrder", intent.extras.getParcelable<ShareCarOrder>("ShareCarOrder"))
                    bundle.putParcelable("shareCar", intent.extras.getParcelable<ShareCarX>("shareCar"))
                    insctence.arguments = bundle
                    uploadFragmentView(R.id.gongxiang_a_fragment, insctence, false)
                } else {
                    val bundle = Bundle()
                    bundle.putInt("GX_YongCheFragmentTag", 5501)
                    bundle.putParcelable("ShareCarOrder",  intent.extras.getParcelable<ShareCarOrder>("ShareCarOrder"))
                    bundle.putParcelable("shareCar",  intent.extras.getParcelable<ShareCarX>("shareCar"))
                    insctence.arguments = bundle
                    uploadFragmentView(R.id.gongxiang_a_fragment, insctence, false)
                }
            }
            7 -> {
                // Unlike other branches, the id is kept in the companion field instead of the
                // fragment's arguments. Whatever code reads carMaintenanceTasksId sees the value
                // from the most recent launch with tag 7.
                carMaintenanceTasksId = intent.extras.getLong("carMaintenanceTasksId")
                uploadFragmentView(R.id.gongxiang_a_fragment, Gx_WeiHu_CheLiang_Fragment.insctence, false)
            }
            8 -> {
                val insctence = Gx_DingDan_Xq_Fragment.insctence
                val bundle = Bundle()
                bundle.putLong("carMaintainOrderId", intent.extras.getLong("carMaintainOrderId"))
                insctence.arguments = bundle
                uploadFragmentView(R.id.gongxiang_a_fragment, insctence, false)
            }
            9 -> {
                val insctence = GX_YongCheFragment.insctence
                val bundle = Bundle()
                // Same fragment as tag 6, but with mode 5503 and a third parcelable, the
                // maintenance task, added to the bundle.
                bundle.putInt("GX_YongCheFragmentTag", 5503)
                bundle.putParcelable("ShareCarOrder",  intent.extras.getParcelable<ShareCarOrder>("ShareCarOrder"))
                bundle.putParcelable("shareCar",  intent.extras.getParcelable<ShareCarX>("shareCar"))
                bundle.putParcelable("carMaintenanceTasks",  intent.extras.getParcelable<CarMaintenanceTasksEnt>("carMaintenanceTasks"))
                insctence.arguments = bundle
                uploadFragmentView(R.id.gongxiang_a_fragment, insctence, false)
            }
            10 -> {
                // This sub-tag both picks the title text and is passed on to the guide fragment. A
                // value outside the listed cases, for example 15, leaves the title text as the
                // layout set it.
                val YoHuZhiNanFragmentTag = intent.extras.getInt("YoHuZhiNanFragmentTag")
                gongxiang_a_titile_rl.visibility = View.VISIBLE
                // The right-hand button is hidden, so onClick's tag handling cannot fire on these
                // guide screens.
                gongxiang_atitile_righit_tv.visibility = View.GONE
                when (YoHuZhiNanFragmentTag) {
                    7 -> gongxiang_a_titile_tv.text = "常见问题"
                    8 -> gongxiang_a_titile_tv.text = "故障处理/救援"
                    9 -> gongxiang_a_titile_tv.text = "违章处理"
                    10 -> gongxiang_a_titile_tv.text = "押金说明"
                    11 -> gongxiang_a_titile_tv.text = "物品遗漏"
                    12 -> gongxiang_a_titile_tv.text = "事故处理"
                    13 -> gongxiang_a_titile_tv.text = "理赔说明"
                    14 -> gongxiang_a_titile_tv.text = "汽车操作指南"
                    16 -> gongxiang_a_titile_tv.text = "用车险说明"
                }
                val insctence = YoHuZhiNanFragment.insctence
                val bundle = Bundle()
                bundle.putInt("YoHuZhiNanFragmentTag", YoHuZhiNanFragmentTag)
                insctence.arguments = bundle
                uploadFragmentView(R.id.gongxiang_a_fragment, insctence, false)
            }
            11 -> {
                val orderId = intent.extras.getLong("orderId")
                val orderNum = intent.extras.getString("orderNum")
                // This fragment is reached through instance, not insctence as elsewhere.
                val insctence = Gx_WeiZhangFragment.instance
                val bundle = Bundle()
                bundle.putLong("orderId", orderId)
                bundle.putString("orderNum", orderNum)
                insctence.arguments = bundle
                uploadFragmentView(R.id.gongxiang_a_fragment, insctence, false)
            }
        }
    }

    companion object {
        /**
         * Created once when the companion is first used and handed out by createPresenter; it is a
         * var, so other code can replace it for every instance.
         */
        var gongXiangAPre: GongXiangAPre = GongXiangAPre()
        /**
         * Starts at -1 until initView stores the launch tag.
         */
        var gongXiangBaseActivityTag = -1

        /**
         * Nullable, and defaults to -1 until a tag-7 launch stores a real id.
         */
        var carMaintenanceTasksId: Long? = -1L

    }

    /**
     * MAIN_ORDERED delivers on the main thread through a queue, so a message posted from the main
     * thread is handled after the poster returns, not inside its call. Only messages whose what
     * equals Tag are handled; all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun gongXiangBaseActivityEvent(messageEvent: MessageEvent<EventBusUEnt<Int>>) {
        val msg = messageEvent.msg
        if (msg?.what == Tag) {

            try {
                // sets up the title bar for the shown screen; -1 goes back
                when (messageEvent.msg!!.data) {
                    5001 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.visibility = View.GONE
                        gongxiang_a_titile_tv.text = "共享汽车列表"
                    }
                    5002 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_a_titile_tv.text = "骑行中"
                        // This is the only code besides -1 that does more than change the title
                        // bar: it also replaces the current fragment with DianDanFragment.
                        uploadFragmentView(R.id.gongxiang_a_fragment, DianDanFragment.insctence, false)
                    }
                    5003 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_a_titile_tv.text = "骑行中"
                    }
                    5004 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_a_titile_tv.text = "帮助中心"
                        gongxiang_atitile_righit_tv.visibility = View.GONE
                    }
                    5005 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.text = "上报记录"
                        // Stores tag 0 for onClick while the button stays hidden. The tag only
                        // takes effect if a later message makes the button visible without setting
                        // a new tag.
                        gongxiang_atitile_righit_tv.tag = 0
                        gongxiang_atitile_righit_tv.visibility = View.GONE
                    }
                    5006 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.visibility = View.GONE
                        gongxiang_a_titile_tv.text = "确认用车"
                    }
                    5007 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.visibility = View.GONE
                        gongxiang_a_titile_tv.text = "用车仅需3步"
                    }
                    5009 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.visibility = View.GONE
                        gongxiang_a_titile_tv.text = "维护人员认证"
                    }
                    5010 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.visibility = View.GONE
                        gongxiang_a_titile_tv.text = "收款账号"
                    }
                    5011 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.visibility = View.GONE
                        gongxiang_a_titile_tv.text = "维护人员认证"
                    }
                    5012 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.visibility = View.GONE
                        gongxiang_a_titile_tv.text = "收入"
                    }
                    5013 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.visibility = View.GONE
                        gongxiang_a_titile_tv.text = "维护列表"
                    }
                    5014 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.visibility = View.GONE
                        gongxiang_a_titile_tv.text = "维护车辆"
                    }
                    5015 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.visibility = View.VISIBLE
                        gongxiang_a_titile_tv.text = "维护车辆"
                        // Tag 1 makes the right-hand button open Gx_WeiHu_BuZhou_Fragment, the
                        // screen whose title 5016 sets.
                        gongxiang_atitile_righit_tv.tag = 1
                        gongxiang_atitile_righit_tv.text = "维护步骤"
                    }
                    5016 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.visibility = View.GONE
                        gongxiang_a_titile_tv.text = "维护步骤"
                    }
                    5017 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.text = "客服"
                        // Tag 2 makes the right-hand button place a phone call. 5023 sets the same
                        // tag, so both screens share that behaviour.
                        gongxiang_atitile_righit_tv.tag = 2
                        gongxiang_a_titile_tv.text = "订单详情"
                    }
                    5018 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.visibility = View.GONE
                        gongxiang_a_titile_tv.text = "提交维护"
                    }
                    5019 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.text = "报销说明"
                        // Tag 3 makes the right-hand button open YoHuZhiNanFragment with sub-tag
                        // 17.
                        gongxiang_atitile_righit_tv.tag = 3
                        gongxiang_a_titile_tv.text = "加油/充电报销"
                    }
                    5020 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.visibility = View.GONE
                        gongxiang_a_titile_tv.text = "加油/充电报销行程"
                    }
                    5021 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.visibility = View.GONE
                        gongxiang_a_titile_tv.text = "报销说明"
                    }
                    5022 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.visibility = View.GONE
                        gongxiang_a_titile_tv.text = "加油订单"
                    }
                    5023 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_a_titile_tv.text = "报销详情"
                        gongxiang_atitile_righit_tv.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.text = "客服"
                        gongxiang_atitile_righit_tv.tag = 2
                    }
                    5024 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_a_titile_tv.text = "故障上报"
                        gongxiang_atitile_righit_tv.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.text = "上报记录"
                        // Tag 4 makes the right-hand button open Gx_ShangBao_JiLu_Fragment.
                        gongxiang_atitile_righit_tv.tag = 4
                    }
                    5025 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_a_titile_tv.text = "上报记录"
                        gongxiang_atitile_righit_tv.visibility = View.GONE
                    }
                    5027 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_a_titile_tv.text = "汽车操作指南"
                        gongxiang_atitile_righit_tv.visibility = View.GONE
                    }
                    5028 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_a_titile_tv.text = "违章列表"
                        gongxiang_atitile_righit_tv.visibility = View.GONE
                    }
                    5029 -> {
                        gongxiang_a_titile_rl.visibility = View.VISIBLE
                        gongxiang_atitile_righit_tv.visibility = View.GONE
                        gongxiang_a_titile_tv.text = "押金说明"
                    }
                    5008 -> {
                        // Hides the whole title bar; a later code that sets it VISIBLE brings it
                        // back.
                        gongxiang_a_titile_rl.visibility = View.GONE
                    }
                    -1 -> {
                        // Lets the shown screen ask the activity to go back, the same action as
                        // the left arrow.
                        onBackPressed()
                    }
                }
            } catch (e: Exception) {
            }

        }

    }


    /**
     * Undoes the two registrations made in initView: the EventBus subscription and the location
     * client started with this listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
        BaiduMapUtils.stopLocation(null, mLocClient, this)
    }

    override fun initData() {}

    /**
     * Handles the left arrow and the right-hand button. The button's action depends on the tag
     * last stored by gongXiangBaseActivityEvent, not on the current screen.
     */
    override fun onClick(v: View?) {
        // A click goes ahead only when isFastClick() returns true.
        if (!isFastClick()) //判断是否多次点击
            return
        if (v == gongxiang_a_arrow_left)
            onBackPressed()
        else if (v == gongxiang_atitile_righit_tv) {
            // tag is an Any?, so == compares it by equality with the boxed Int. The checks are
            // separate ifs, but a tag holds one value, so at most one of them runs. A button whose
            // tag was never set matches none of them.
            if (gongxiang_atitile_righit_tv.tag == 0) {
                // This branch sets the title itself instead of relying on a message. Here the
                // third argument to uploadFragmentView is true, while the loads in initView pass
                // false.
                gongxiang_a_titile_rl.visibility = View.VISIBLE
                gongxiang_a_titile_tv.text = "上报记录"
                gongxiang_atitile_righit_tv.visibility = View.GONE
                // For tag 0 the title and button are already updated before BaoXiuJiLuFragment is
                // loaded.
                uploadFragmentView(R.id.gongxiang_a_fragment, BaoXiuJiLuFragment.insctence, true)
            }
            if (gongxiang_atitile_righit_tv.tag == 1) {
                gongxiang_a_titile_rl.visibility = View.VISIBLE
                gongxiang_atitile_righit_tv.visibility = View.GONE
                uploadFragmentView(R.id.gongxiang_a_fragment, Gx_WeiHu_BuZhou_Fragment.insctence, true)
            }
            if (gongxiang_atitile_righit_tv.tag == 2)
                // Tag 2 places a call through CallPhoneUtils and does not change the fragment or
                // the title bar.
                CallPhoneUtils.callPhone(this, "000-0000000")

            if (gongxiang_atitile_righit_tv.tag == 3) {
                // Tag 3 reuses the guide fragment with sub-tag 17 but leaves the title text
                // unchanged. In initView, by contrast, the title comes from the sub-tag.
                val insctence = YoHuZhiNanFragment.insctence
                val bundle = Bundle()
                bundle.putInt("YoHuZhiNanFragmentTag", 17)
                insctence.arguments = bundle
                uploadFragmentView(R.id.gongxiang_a_fragment, insctence, true)
            }
            if (gongxiang_atitile_righit_tv.tag == 4) {
                // Tag 4 changes only the fragment; the title bar is left for a later message to
                // update.
                uploadFragmentView(R.id.gongxiang_a_fragment, Gx_ShangBao_JiLu_Fragment.insctence, true)
            }
        }
    }

    /**
     * Only calls super. Results are not handled here, so any handling falls to super or to the
     * fragments.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Layout resource for this activity; the synthetic view fields such as gongxiang_a_titile_rl
     * refer to views inside it.
     */
    override fun getView(): Int {
        return R.layout.activity_gong_xiang_base
    }

    /**
     * Keeps the latest usable fix in BaseApplication's shared fields for other code to read.
     */
    override fun onReceiveLocation(bdLocation: BDLocation?) {
        if (bdLocation == null)
            return
        // A fix is skipped if either coordinate is exactly 0.0. For example, latitude 0.0 with
        // longitude 116.4 leaves the stored location as it was.
        if (bdLocation.latitude != 0.0 && bdLocation.longitude != 0.0) {
            // An empty city keeps the previous BaseApplication.city, while the location itself is
            // still updated on the next line.
            if (bdLocation.city.length > 0) {
                BaseApplication.city = bdLocation.city
            }
            BaseApplication.bdLocation = bdLocation
        }
    }

}
