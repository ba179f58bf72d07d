/*
 * Shows where a shared car can be returned near a destination. On each resume it reads the
 * destination `center` and `shareCarId` from the arguments and asks the presenter for the return
 * area and the nearby park list. The results go to the TingCheChangListener, which draws the map.
 * The presenter is given this fragment: it pulls each request body from a no-argument override and
 * delivers the reply to the same-named overload. A park tapped on the map arrives as event 7000
 * and is stored in parkListEnt; that triggers findPark, whose reply fills the name, address and
 * distance rows.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.view.View
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_HuanChe_Q_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ParkListEnt
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.TingCheChangListener
import com.example.administrator.gongxiang1.fragment.presenter.Gx_HuanChe_Q_fPre
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUEnt
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.MessageEvent
import kotlinx.android.synthetic.main.fragment_gx__huan_che__q_.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 附近还车点：以 center（目的地 "lat,lng"）查询车辆的还车区域和附近停车点，地图上标出，选中的停车点显示在下方
 */
class Gx_HuanChe_Q_Fragment : BaseFragment<Gx_HuanChe_Q_fCon.IView, Gx_HuanChe_Q_fPre>(), Gx_HuanChe_Q_fCon.IView {
    /**
     * Set from outside through setTingcheChang. Every call on it is null-safe, so without a
     * listener the queries still run but nothing reaches the map.
     */
    private var tingCheChangListener: TingCheChangListener? = null
    private var center: String? = null
    /**
     * Replaced on every onResume. Bundle.getLong gives 0 when the key is absent, and the value
     * becomes null when there are no arguments at all.
     */
    private var shareCarId: Long? = -1
    /**
     * Park last picked on the map. findPark() reads its id, so it is assigned before the presenter
     * call in huanCheEvent.
     */
    private var parkListEnt: ParkListEnt? = null

    companion object {
        /**
         * One shared instance and one shared presenter. createPresenter returns the shared
         * presenter, so every use of this fragment goes through the same presenter object.
         */
        var insctence = Gx_HuanChe_Q_Fragment()
        var gx_HuanChe_Q_fPre = Gx_HuanChe_Q_fPre()
    }

    override fun createPresenter(): Gx_HuanChe_Q_fPre = gx_HuanChe_Q_fPre

    fun setTingcheChang(listener: TingCheChangListener) {
        this.tingCheChangListener = listener
    }

    override fun initView(): Int {
        return R.layout.fragment_gx__huan_che__q_
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        EventBusUtils.register(this)
        huanche_q_fuwei_tv.setOnClickListener(this)
        huanche_q_mudidi_tv.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        EventBusUtils.post("", "ForResponseActivity", 211)
        // Read on each resume, not once, so arguments set on the shared instance before it is
        // shown again take effect.
        center = arguments?.getString("center")
        shareCarId = arguments?.getLong("shareCarId")
        tingCheChangListener?.onChengCenterListener(center)
        // Only the park-list reply or onFaild closes this dialog; the return-area reply leaves it
        // open.
        if (!InitLoginingDlg.isShowing()) {
            InitLoginingDlg.showLoginingDlg("正在查询附近还车点", false)
        }
        gx_HuanChe_Q_fPre.findReturnCarArea(this)
        gx_HuanChe_Q_fPre.findParkList(this)
    }

    /**
     * 地图上点中的停车点（7000）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun huanCheEvent(event: MessageEvent<EventBusUEnt<ParkListEnt>>) {
        // Both the target name and code 7000 must match; any other MessageEvent of this type is
        // ignored.
        if (event.msg.what == "Gx_HuanChe_Q_Fragment" && event.msg.what1 == 7000) {
            parkListEnt = event.msg.data
            gx_HuanChe_Q_fPre.findPark(this)
        }
    }

    override fun findReturnCarArea(): JSONObject {
        val json = JSONObject()
        json.put("shareCarId", shareCarId)
        json.put("center", center)
        return json
    }

    override fun findReturnCarArea(result: HttpInEnty<GongXiangBaseEnt>) {
        // Only the message text is used and the code is not checked, so an error message also
        // lands in this row.
        huanche_q_quyu_tv.text = result.msg
    }

    override fun findParkList(): JSONObject {
        val json = JSONObject()
        json.put("shareCarId", shareCarId)
        json.put("center", center)
        return json
    }

    override fun findParkList(result: HttpInEnty<GongXiangBaseEnt>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (result.code != 200) {
            showToast(result.msg)
            return
        }
        val parkList = result.data?.parkList
        // A null or empty list writes the no-park text into the name row and never calls the
        // listener.
        if (parkList == null || parkList.isEmpty()) {
            huanche_q_name_tv.text = "附近暂无还车点"
            return
        }
        tingCheChangListener?.onChengListener(parkList)
        // 标注画完后再选中最近的一个（列表由近到远）
        requireView().post { tingCheChangListener?.onChengXuanZhongListener(parkList[0]) }
    }

    override fun findPark(): JSONObject {
        val json = JSONObject()
        json.put("parkId", parkListEnt?.id)
        json.put("center", center)
        return json
    }

    override fun findPark(result: HttpInEnty<ParkListEnt>) {
        if (result.code != 200 || result.data == null) {
            showToast(result.msg)
            return
        }
        huanche_q_name_tv.text = result.data!!.parkName
        huanche_q_address_tv.text = result.data!!.address
        // Example: a distance of 2.5 shows as 距目的地2.5公里.
        huanche_q_juli_tv.text = "距目的地" + result.data!!.distance + "公里"
    }

    override fun onFaild(errorString: String) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        showToast("网络异常，请稍后重试")
    }

    override fun onClick(v: View?) {
        when (v) {
            // The reset button calls onChengCenterListener with no argument; the destination
            // button passes center instead.
            huanche_q_fuwei_tv -> tingCheChangListener?.onChengCenterListener()
            huanche_q_mudidi_tv -> tingCheChangListener?.onChengCenterListener(center)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initMyView, so a destroyed view stops receiving 7000
        // events.
        EventBusUtils.unregister(this)
    }
}
