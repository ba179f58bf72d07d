/*
 * Shows one shared car on a card with its pickup address, and lets the user start navigation from
 * the device location to that car. onResume picks the car from ForResponseActivity.shareCarTag.
 * For 2700 and 2702 the car is taken directly from ForResponseActivity.shareCar. For 2701 the
 * presenter fetches nearby cars using the JSON body built by findShareCarList(), and the reply
 * arrives in findShareCarList(t), which shows only the first car. Both paths store
 * coordinatePoint, which drives the reverse-geocoded address text and the route planned in
 * onClick. The adapter is lateinit and created in initMyView, so that must run before onResume or
 * a list reply fills it.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.mapapi.model.LatLng
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.ForResponseActivity
import com.example.administrator.gongxiang1.activity.activity.GongXiangBaseActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.GxYongCheTufCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCar
import com.example.administrator.gongxiang1.fragment.myview.GongXiangLBRlvAdapter
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.fragment.presenter.GxYongCheTufPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.gongxiang1.utils.universalutils.baidumaputils.DaoHangActivity
import com.example.administrator.gongxiang1.utils.universalutils.baidumaputils.DaoHangUtils
import com.example.administrator.gongxiang1.utils.universalutils.baidumaputils.RoutePlanEnt
import org.json.JSONObject

class GX_YongCheTuFragment : BaseFragment<GxYongCheTufCon.IView, GxYongCheTufPre>(), GxYongCheTufCon.IView, RlvItemClickListener1<GongXiangLBRlvAdapter.ViewHoder> {
    companion object {
        /**
         * Companion state is shared across the process: one fragment instance, plus one presenter
         * that createPresenter hands to every instance of this fragment.
         */
        var insctence: GX_YongCheTuFragment = GX_YongCheTuFragment()
        var gxYongCheTufPre: GxYongCheTufPre = GxYongCheTufPre()
    }

    private lateinit var gongXiangLBRlvTuAdapter: GongXiangLBRlvAdapter
    /**
     * The shown car's position as "latitude,longitude", for example "39.9,116.4". It stays null
     * until a car is loaded, and onClick ignores the card while it is null.
     */
    private var coordinatePoint: String? = null


    /**
     * Closes the loading dialog and shows the error text; any exception from either step is
     * swallowed.
     */
    override fun onFaild(errorString: String?) {
        try {

            InitLoginingDlg.closeLoginingDlg()
            showToast(errorString)
        } catch (e: Exception) {
        }

    }

    /**
     * Proceeds only when isFastClick() returns true. The car comes from the tag on the row's
     * detail image, and only tag 0 acts; other tags do nothing.
     */
    override fun onItemeClick(viewHolder: GongXiangLBRlvAdapter.ViewHoder, position: Int, tag: Int) {
        if (!isFastClick()) {
            return
        }
        var car = viewHolder.gongxiang_lb_f_xiangqing_iv.tag as ShareCar


        if (tag == 0) {


            // In maintenance mode (2702) the current activity is finished and
            // GongXiangBaseActivity opens with tag 7 and the maintenance task id. Otherwise the
            // fragment backs out and opens tag 5 with the car's sn and id. Both ids use !!, so a
            // null id throws here.
            if (ForResponseActivity.shareCarTag == 2702) {
                BaseApplication.insctence.finishActivity()
                var bundle = Bundle()
                bundle.putInt("GongXiangBaseActivityTag", 7)
                bundle.putLong("carMaintenanceTasksId", ForResponseActivity.carMaintenanceTasksId!!)
                openActivity(GongXiangBaseActivity::class.java, false, bundle)
            } else {
                mActivity.onBackPressed()
                var bundle = Bundle()
                bundle.putInt("GongXiangBaseActivityTag", 5)
                bundle.putString("sn", car.shareCar?.sn)
                bundle.putLong("shareCarId", car.shareCar?.id!!)

                openActivity(GongXiangBaseActivity::class.java, false, bundle)
            }
        }

    }

    /**
     * Reverse-geocodes coordinatePoint into the "取车：" address label. A null point, a missing comma
     * or a non-numeric part throws inside the outer try, and the label is then left unchanged.
     */
    private fun getMloctionAddress(coordinatePoint: String?) {
        try {

            var mSearch = com.baidu.mapapi.search.geocode.GeoCoder.newInstance()
            var arr = coordinatePoint?.split(",")
            mSearch.setOnGetGeoCodeResultListener(object : com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener {
                // The result arrives asynchronously and may come after the view is gone, so
                // requireView failures are caught and ignored.
                override fun onGetReverseGeoCodeResult(result: com.baidu.mapapi.search.geocode.ReverseGeoCodeResult?) {
                    try {
                        if (result != null) {
                            requireView().findViewById<TextView>(R.id.gx_yongche_tu_tv).text =
                                "取车：" + result.address
                        }

                    } catch (e: Exception) {
                    }
                }

                override fun onGetGeoCodeResult(result: com.baidu.mapapi.search.geocode.GeoCodeResult?) {

                }
            })

            // The first part is the latitude and the second the longitude: "39.9,116.4" becomes
            // LatLng(39.9, 116.4).
            mSearch.reverseGeoCode(com.baidu.mapapi.search.geocode.ReverseGeoCodeOption().location(LatLng(arr!![0].toDouble(), arr[1].toDouble())))
        } catch (e: Exception) {
        }
    }

    /**
     * Reply for the 2701 nearby-car request. A code of 200 with an empty list shows "no cars
     * nearby", hides the card and returns before t.msg is shown. A non-empty list shows only
     * element 0. A code of 201 hides the card. Every path except the empty list ends by toasting
     * t.msg.
     */
    override fun findShareCarList(t: HttpInEnty<GongXiangBaseEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            // Throws if data or shareCarList is null on a 200 reply.
            var mList = t.data?.shareCarList!!
            if (mList.isEmpty()) {
                showToast("周边暂无车辆")
                requireView().findViewById<LinearLayout>(R.id.gx_yongche_tu_ll).visibility = View.GONE
                return
            }

            coordinatePoint = t.data?.shareCarList!![0].coordinatePoint

            var firstCarList = ArrayList<ShareCar>()
            firstCarList.add(t.data?.shareCarList!![0])
            getMloctionAddress(coordinatePoint)

            gongXiangLBRlvTuAdapter.setData(firstCarList)
            gongXiangLBRlvTuAdapter.isShowCheked(true, ForResponseActivity.shareCarTag)
            gongXiangLBRlvTuAdapter.notifyDataSetChanged()
            requireView().findViewById<LinearLayout>(R.id.gx_yongche_tu_ll).visibility = View.VISIBLE
        } else if (t.code == 201) {
            requireView().findViewById<LinearLayout>(R.id.gx_yongche_tu_ll).visibility = View.GONE
        }
        showToast(t.msg)
    }

    /**
     * Request body for the nearby search: the current service type and city, a fixed source of
     * "1", and the device position joined as "latitude,longitude".
     */
    override fun findShareCarList(): JSONObject {
        var bodyJson = JSONObject()
        bodyJson.put("serviceTypeId", BaseApplication.tabServiceTypeTag)
        bodyJson.put("source", "1")
        bodyJson.put("areaName", BaseApplication.city)
        bodyJson.put("center", "${BaseApplication.bdLocation?.latitude},${BaseApplication.bdLocation?.longitude}")
        return bodyJson
    }

    /**
     * The three tag checks are independent, but shareCarTag holds one value, so at most one branch
     * runs. 2700 and 2701 post event 208 to ForResponseActivity, while 2702 posts 210.
     */
    override fun onResume() {
        super.onResume()
        if (ForResponseActivity.shareCarTag == 2700) {
            EventBusUtils.post("", "ForResponseActivity", 208)

            requireView().findViewById<LinearLayout>(R.id.gx_yongche_tu_ll).visibility = View.VISIBLE
            var mList = ArrayList<ShareCar>()
            // For 2700 and 2702, ForResponseActivity.shareCar must be set before resuming; the !!
            // throws otherwise.
            mList.add(ForResponseActivity.shareCar!!)
            coordinatePoint = ForResponseActivity.shareCar?.coordinatePoint
            getMloctionAddress(coordinatePoint)

            gongXiangLBRlvTuAdapter.setData(mList)
            gongXiangLBRlvTuAdapter.isShowCheked(true, ForResponseActivity.shareCarTag)
            gongXiangLBRlvTuAdapter.notifyDataSetChanged()
        }
        if (ForResponseActivity.shareCarTag == 2701) {
            EventBusUtils.post("", "ForResponseActivity", 208)
            // Without a connection no request is sent and no dialog is shown, so the card keeps
            // its previous state.
            if (isNetConnectUtil.getConnectedType(context)) {
                // Checking isShowing first avoids stacking a second loading dialog on resume.
                if (!InitLoginingDlg.isShowing()) {
                    InitLoginingDlg.showLoginingDlg("正在加载数据，请稍后", false)
                }
                gxYongCheTufPre.findShareCarList(this)
            } else {
                showToast("网络异常，请稍后重试")
            }
        }
        if (ForResponseActivity.shareCarTag == 2702) {
            EventBusUtils.post("", "ForResponseActivity", 210)
            requireView().findViewById<LinearLayout>(R.id.gx_yongche_tu_ll).visibility = View.VISIBLE
            var mList = ArrayList<ShareCar>()
            mList.add(ForResponseActivity.shareCar!!)
            coordinatePoint = ForResponseActivity.shareCar?.coordinatePoint
            getMloctionAddress(coordinatePoint)

            gongXiangLBRlvTuAdapter.setData(mList)
            gongXiangLBRlvTuAdapter.isShowCheked(true, ForResponseActivity.shareCarTag)
            gongXiangLBRlvTuAdapter.notifyDataSetChanged()
        }


    }

    /**
     * Returning the companion presenter means every fragment instance shares one presenter object.
     */
    override fun createPresenter(): GxYongCheTufPre {
        return gxYongCheTufPre
    }

    /**
     * Wires the list to its adapter. Item taps go to onItemeClick, and taps on the card container
     * go to onClick.
     */
    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.gx_yongche_tu_rlv).layoutManager =
            LinearLayoutManager(context)


        gongXiangLBRlvTuAdapter = GongXiangLBRlvAdapter(context)
        requireView().findViewById<RecyclerView>(R.id.gx_yongche_tu_rlv).adapter = gongXiangLBRlvTuAdapter
        gongXiangLBRlvTuAdapter.setOnItemClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.gx_yong_che_tu_rl).setOnClickListener(this)


    }

    override fun onClick(v: View?) {
        if (!isFastClick()) {
            return
        }
        if (v == requireView().findViewById<RelativeLayout>(R.id.gx_yong_che_tu_rl)) {
            // Without a device location or a well-formed car position there is nothing to route to,
            // so the click is dropped.
            if (coordinatePoint == null || BaseApplication.bdLocation == null) {
                return
            }
            var arr = coordinatePoint?.split(",")
            val carLatitude = arr!![0].toDoubleOrNull() ?: return
            val carLongitude = arr.getOrNull(1)?.toDoubleOrNull() ?: return
            DaoHangUtils.routePlanToNavi(RoutePlanEnt(BaseApplication.bdLocation!!.latitude, BaseApplication.bdLocation!!.longitude, "", ""), RoutePlanEnt(carLatitude, carLongitude, "", ""), mActivity, SharedPreferenceUtil.readFromPreference(
                BaseApplication.context,
                ""
            ) ?: ""
                ,
                object : Handler(Looper.getMainLooper()) {
                    // Progress messages from route planning, delivered on the main looper. 1000
                    // shows the initialising dialog once. 8000 closes the dialog and opens
                    // DaoHangActivity. 1003 closes the dialog and reports navigation as
                    // unavailable. Other codes are ignored.
                    override fun handleMessage(msg: Message?) {
                        super.handleMessage(msg)
                        when (msg?.what) {
                            8000 -> {
                                if (InitLoginingDlg.isShowing()) {
                                    InitLoginingDlg.closeLoginingDlg()
                                }

                                openActivity(DaoHangActivity::class.java, false, null)
                            }
                            1000 -> {
                                if (!InitLoginingDlg.isShowing()) {
                                    InitLoginingDlg.showLoginingDlg("正在初始化导航,请稍后...", false)
                                }
                            }
                            1003 -> {
                                if (InitLoginingDlg.isShowing()) {
                                    InitLoginingDlg.closeLoginingDlg()
                                }
                                showToast("导航暂不可用")
                            }
                            else -> {
                            }
                        }
                    }
                })
        }
    }

    override fun initData() {
    }

    /**
     * Layout inflated for this fragment; it holds the list, the card container and the address
     * label looked up above.
     */
    override fun initView(): Int {
        return R.layout.fragment_gx__yong_che_tu
    }
}
