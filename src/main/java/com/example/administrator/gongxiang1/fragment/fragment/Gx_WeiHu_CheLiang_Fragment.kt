/*
 * Shows one car maintenance task for a shared car, opens a full-screen reward list popup, and
 * creates a maintenance order from that task. Each resume re-requests the task through the
 * presenter held in the companion object; the reply is stored in shareCarPriceRuleEnt and drawn
 * into the views. The order button and the SearchActivity result both read the car id from that
 * stored entity, so they depend on a task having loaded first. The no-argument overloads build
 * request JSON from static activity state, the app location and preferences, while the overloads
 * taking HttpInEnty handle replies. Reply codes 2000 and 2001 clear all preferences and open
 * LogInActivity.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.ForResponseActivity
import com.example.administrator.gongxiang1.activity.activity.GongXiangBaseActivity
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.activity.activity.SearchActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_WeiHu_CheLiang_fCon
import com.example.administrator.gongxiang1.fragment.fragment_adapter.jiangli_pop_Adapter
import com.example.administrator.gongxiang1.fragment.httpEnty.CarMaintenanceTasksEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrder
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.presenter.Gx_WeiHu_CheLiang_fPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.GlideUtils
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

class Gx_WeiHu_CheLiang_Fragment : BaseFragment<Gx_WeiHu_CheLiang_fCon.IView, Gx_WeiHu_CheLiang_fPre>(), Gx_WeiHu_CheLiang_fCon.IView {

    companion object {
        /**
         * The companion keeps one fragment instance and one presenter; createPresenter hands back
         * that same presenter, so every instance of this fragment shares it.
         */
        var insctence = Gx_WeiHu_CheLiang_Fragment()
        var gx_WeiHu_CheLiang_fPre = Gx_WeiHu_CheLiang_fPre()
    }

    private lateinit var jiangli_pop_Adapter: jiangli_pop_Adapter
    private lateinit var weiHuJiangliPopupWindow: PopupWindow
    private lateinit var weiHuJiangliView: View
    /**
     * Starts as an empty entity and is overwritten with the task reply's data on code 200, so it
     * turns null only when that data is null, which is the case the order button's check catches.
     */
    private var shareCarPriceRuleEnt: ShareCarPriceRuleEnt? = ShareCarPriceRuleEnt()


    /**
     * Error callback: closes the loading dialog before showing the message so the dialog does not
     * stay up after a failed request.
     */
    override fun onFiled(string: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(string)
        } catch (e: Exception) {
        }
    }

    /**
     * Order-creation reply; the loading dialog is closed first whatever the code is.
     */
    override fun saveCarMaintainOrder(t: HttpInEnty<ShareCarPriceRuleEnt>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        // On success the shared GX_YongCheFragment instance gets new arguments: tag 5503, an order
        // holding only id, number and car photo, the shared car, and a task entity copying only
        // name and dates.
        if (t.code == 200)
        {
            var gx_yongCheFragment = GX_YongCheFragment.insctence
            var bundle = Bundle()
            bundle.putInt("GX_YongCheFragmentTag", 5503)
            var order = ShareCarOrder()
            order.id = t?.data?.carMaintainOrder?.id
            order.orderNum = t?.data?.carMaintainOrder?.orderNum
            order.carPhoneUrl = t?.data?.carPhoneUrl
            bundle.putParcelable("ShareCarOrder", order)
            bundle.putParcelable("shareCar", t?.data?.shareCar)
            var ent = CarMaintenanceTasksEnt()


            ent.taskname = t?.data?.carMaintainOrder?.taskname

            ent.createDate = t?.data?.carMaintainOrder?.createDate

            ent.modifyDate = t?.data?.carMaintainOrder?.modifyDate


            bundle.putParcelable("carMaintenanceTasks", ent)

            // Arguments are replaced on the shared instance, so earlier values are discarded
            // before the fragment is swapped into gongxiang_a_fragment.
            gx_yongCheFragment.arguments = bundle
            uploadFragmentView(R.id.gongxiang_a_fragment, gx_yongCheFragment, false)
        } else if (t.code == 2001 || t.code == 2000) {
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java, true, null)
        }
        // The reply message is shown in every branch, including success and the logout codes.
        showToast(t.msg)
    }

    /**
     * Request body for order creation: the task id comes from GongXiangBaseActivity, and the car
     * id from the last loaded task; if no car was loaded, org.json's put with null removes the
     * shareCarId key instead of sending it.
     */
    override fun saveCarMaintainOrder(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("carMaintenanceTasksId", GongXiangBaseActivity.carMaintenanceTasksId)
        jsonObject.put("shareCarId", shareCarPriceRuleEnt?.shareCar?.id)
        jsonObject.put("remark", "test")

        jsonObject.put("source", "1")
        // The member id is read from preferences under "id"; remark and source are fixed literals.
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        return jsonObject

    }

    /**
     * Task-detail reply; on code 200 it stores the data for later order creation and fills the
     * image, plate, description, task name and range views.
     */
    override fun findCarMaintenanceTasks(t: HttpInEnty<ShareCarPriceRuleEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            shareCarPriceRuleEnt = t.data
            // Posting to the ImageView runs the load after layout, so width and height are
            // measured sizes rather than zero.
            requireView().findViewById<ImageView>(R.id.gx_wei_hu_tupian_iv).post(object : Runnable {
                override fun run() {
                    GlideUtils.uplodeImage1(
                            BaseApplication.context,
                            t?.data?.carPhoneUrl,
                            requireView().findViewById<ImageView>(R.id.gx_wei_hu_tupian_iv),
                            requireView().findViewById<ImageView>(R.id.gx_wei_hu_tupian_iv).width,
                            requireView().findViewById<ImageView>(R.id.gx_wei_hu_tupian_iv).height,
                            R.mipmap.car_exp)
                }
            })
            // Appending "" gives a String even when the plate is null, which then shows as "null".
            requireView().findViewById<TextView>(R.id.gx_wei_hu_chepai_iv).text = t?.data?.shareCar?.vehicleNo + ""
            // Example: color 白, model X, seat 5, distance 1.2 gives "白-X-5座  |  距您1.2公里".
            requireView().findViewById<TextView>(R.id.gx_wei_hu_chengxing_tv).text = t?.data?.shareCar?.vehicleColor + "-" + t?.data?.shareCar?.carModelName + "-" + t?.data?.shareCar?.seat + "座" + "  |  " + "距您" + t?.data?.distance + "公里"
            requireView().findViewById<TextView>(R.id.gx_wei_hu_leixing_tv).text = t?.data?.carMaintenanceTasks?.taskname

            // equals on a null fuelType is false, so with neither "electric" nor "gasoline" both
            // range fields keep their layout text.
            if (t?.data?.shareCar?.fuelType.equals("electric")) {
                requireView().findViewById<TextView>(R.id.gx_wei_hu_xuhang_tv).text = "电量" + t?.data?.shareCar?.power + "%"
                requireView().findViewById<TextView>(R.id.gx_wei_hu_xuhangliang_tv).text = "约" + t?.data?.shareCar?.enduranceMileage + "km"
                Log.i("gx_wei_hu_chepai_iv", t?.data?.shareCar?.power)
            }



            if (t?.data?.shareCar?.fuelType.equals("gasoline")) {
                // Null or empty oil mass shows a fixed message instead of "nullL".
                if (t?.data?.shareCar?.oilmass.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.gx_wei_hu_xuhang_tv).text = "无法获取油量"
                } else {
                    requireView().findViewById<TextView>(R.id.gx_wei_hu_xuhang_tv).text = "油量" + t?.data?.shareCar?.oilmass + "L"
                }
                requireView().findViewById<TextView>(R.id.gx_wei_hu_xuhangliang_tv).text = "约" + t?.data?.shareCar?.enduranceMileage + "km"
            }

        } else if (t.code == 2001 || t.code == 2000) {
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java, true, null)
        }
        showToast(t.msg)
    }

    /**
     * Request body for the task lookup: the same static task id plus "center" as
     * "latitude,longitude"; a null bdLocation yields "null,null".
     */
    override fun findCarMaintenanceTasks(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("carMaintenanceTasksId", GongXiangBaseActivity.carMaintenanceTasksId)
        jsonObject.put("center", BaseApplication.bdLocation?.latitude.toString() + "," + BaseApplication.bdLocation?.longitude.toString())
        return jsonObject
    }

    /**
     * Posts event 5014 with the host activity's simple name, then reloads the task on every
     * resume, so returning from SearchActivity or ForResponseActivity refreshes the screen.
     */
    override fun onResume() {
        super.onResume()
        EventBusUtils.post(5014, mActivity.javaClass.simpleName)

        if (isNetConnectUtil.getConnectedType(context)) {
            // The dialog is shown only if not already up, so a repeated resume does not stack
            // dialogs.
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在加载数据，请稍后", false)
            }
            gx_WeiHu_CheLiang_fPre.findCarMaintenanceTasks(this)
        } else {
            showToast("网络异常，请稍后重试")
        }

    }

    /**
     * Reward-list reply; on code 200 it replaces the popup adapter's data and redraws the list.
     */
    override fun findCarRewardItemsList(t: HttpInEnty<GongXiangBaseEnt>) {
        if (t.code == 200)
        {

            jiangli_pop_Adapter.setData(t?.data?.carRewardItemsList!!)
            jiangli_pop_Adapter.notifyDataSetChanged()
        }
        showToast(t.msg)
    }

    override fun createPresenter(): Gx_WeiHu_CheLiang_fPre = gx_WeiHu_CheLiang_fPre


    override fun initView(): Int {
        return R.layout.fragment_gx__wei_hu__che_liang_
    }

    override fun initData() {
    }

    /**
     * Inflates the popup once and wires its RecyclerView and adapter; onClick and
     * findCarRewardItemsList use these lateinit fields, so this must run before either.
     */
    override fun initMyView(view: View, savedInstanceState: Bundle?) {


        requireView().findViewById<Button>(R.id.gx_wei_hu_bt).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.gx_che_weihu_xiangqing_f_ll).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.gx_weihu_cheliang_xiangqing_tv).setOnClickListener(this)
        weiHuJiangliView = View.inflate(context, R.layout.jiangli_pop, null)

        weiHuJiangliView.findViewById<ImageView>(R.id.jiangli_pop_iv_finsh).setOnClickListener(this)

        weiHuJiangliView.findViewById<RecyclerView>(R.id.jiangli_pop_rlv).layoutManager = LinearLayoutManager(context)
        jiangli_pop_Adapter = jiangli_pop_Adapter(context!!)
        weiHuJiangliView.findViewById<RecyclerView>(R.id.jiangli_pop_rlv).adapter = jiangli_pop_Adapter

        // MATCH_PARENT in both directions makes the popup cover the whole window.
        weiHuJiangliPopupWindow = PopupWindow(weiHuJiangliView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * When isFastClick() returns false the click is dropped; views are matched by identity, looked
     * up again on each click.
     */
    override fun onClick(v: View?) {
        if (!isFastClick()) {
            return
        }

        if (v == weiHuJiangliView.findViewById<ImageView>(R.id.jiangli_pop_iv_finsh))
        {
            if (weiHuJiangliPopupWindow.isShowing) {
                weiHuJiangliPopupWindow.dismiss()
            }
        } else if (v == requireView().findViewById<TextView>(R.id.gx_weihu_cheliang_xiangqing_tv))//gx_weihu_cheliang_xiangqing_tv
        {//调查看详情的

            // The reward request is sent before the popup opens, so the popup can show the
            // previous list until the reply arrives and the adapter is refreshed.
            gx_WeiHu_CheLiang_fPre.findCarRewardItemsList(this)
            // Dismissing an open popup first means the following block always shows it again
            // anchored at the bottom of the decor view.
            if (weiHuJiangliPopupWindow.isShowing) {
                weiHuJiangliPopupWindow.dismiss()
            }

            if (!weiHuJiangliPopupWindow.isShowing) {
                if (weiHuJiangliPopupWindow != null) {
                    weiHuJiangliPopupWindow.showAtLocation(this.mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                }

            }
        } else if (v == requireView().findViewById<LinearLayout>(R.id.gx_che_weihu_xiangqing_f_ll))//gx_che_weihu_xiangqing_f_ll
        {
            // Opens SearchActivity with tag 1003 and request code 5508, whose result is handled in
            // onActivityResult.
            var bundle = Bundle()
            bundle.putInt("SearchActivityTag", 1003)

            openActivity(SearchActivity::class.java, false, 5508, bundle)
        }
        else if (v == requireView().findViewById<Button>(R.id.gx_wei_hu_bt)) {
            // A null entity means the last task reply carried no data, so no order is requested.
            if (shareCarPriceRuleEnt == null) {
                showToast("网络异常，请稍后重试")

                return
            }
            // Network is checked before showing the "generating order" dialog, so the dialog never
            // opens offline.
            if (!isNetConnectUtil.getConnectedType(context)) {
                showToast("网络异常,请稍后重试")
            } else {
                if (!InitLoginingDlg.isShowing()) {
                    InitLoginingDlg.showLoginingDlg("正在生成订单", false)
                }
                gx_WeiHu_CheLiang_fPre.saveCarMaintainOrder(this)

            }
        }

    }

    /**
     * Only request 5508 with result code 1 is handled; other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val extras = data?.extras
        if (requestCode == 5508
                && resultCode == 1) {
            var bundle = Bundle()
            var jsonObject = JSONObject()
            // Fixed order fields are serialized into the bundle as the "saveMemberOrdeJson" string
            // for ForResponseActivity.
            jsonObject.put("memberOrderId", -1)
            jsonObject.put("orderNum", "8863")
            jsonObject.put("motorcycleType", "")
            // Nothing opens if the car was never loaded, since shareCar or its id is then null.
            bundle.putLong("shareCarId", shareCarPriceRuleEnt?.shareCar?.id ?: return)
            bundle.putInt("ForResponseActivityTag", 2010)
            bundle.putString("saveMemberOrdeJson", jsonObject.toString())
            // Coordinates come from the result extras; missing keys read as 0.0, giving "0.0,0.0",
            // and a missing extras bundle gives "null,null".
            bundle.putString("center", extras?.getDouble("latitude").toString() + "," + extras?.getDouble("longitude").toString())
            openActivity(ForResponseActivity::class.java, false, bundle)

        }
    }
}
