/*
 * Shows a map with the user's position and routes the member to the screen that fits their current
 * order. Each resume starts location updates and, when a network is connected, shows a loading
 * dialog and asks the presenter for the member's in-progress order one second later. The result
 * code decides whether a child fragment fills ditu_fragment or an activity opens. The first valid
 * location fix centres the map and requests nearby shared cars, which are drawn as markers. The
 * fix is stored in BaseApplication, and the two request-parameter builders read their values from
 * there. initMyView must run before onResume because the map and builder fields are lateinit.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.view.View

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.ForResponseActivity
import com.example.administrator.gongxiang1.activity.activity.GongXiangBaseActivity
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.DiTuBackfCon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrder
import com.example.administrator.gongxiang1.fragment.presenter.DiTuBackfPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.gongxiang1.utils.universalutils.baidumaputils.BaiduMapUtils
import kotlinx.android.synthetic.main.fragment_di_tu_back.view.*

import java.util.concurrent.TimeUnit

import org.json.JSONObject

import rx.Observable

class DiTuBackFragment : BaseFragment<DiTuBackfCon.IView, DiTuBackfPre>(),DiTuBackfCon.IView,BDLocationListener {

    companion object {
        /**
         * One shared instance is kept in the companion, together with one presenter, so
         * createPresenter returns the same presenter object every time.
         */
        var insctence = DiTuBackFragment()
        var diTuBackfPre = DiTuBackfPre()
        /**
         * Reset to true on every resume and cleared when the in-progress order result arrives;
         * this file only writes it.
         */
        var isFindMemberUnderwayOrderOk = true
    }

    /**
     * One builder is reused for every fix; each fix overwrites accuracy, latitude and longitude
     * before build is called.
     */
    private lateinit var locData: MyLocationData.Builder
    private lateinit var dituMap: BaiduMap
    /**
     * While true, the next valid fix recentres the map and queries nearby cars; onResume and the
     * reset button set it.
     */
    private var isFirstLoc = false
    /**
     * Stays null until initMyView runs; marker drawing is skipped while it is null.
     */
    private var bitmapDescriptor: BitmapDescriptor? = null
    private lateinit var mLocClient: LocationClient

    override fun onResume() {
        super.onResume()
        isFindMemberUnderwayOrderOk=true
        isFirstLoc=true
        // A new client is created on each resume, and onPause stops the one from the latest
        // resume.
        mLocClient = LocationClient(BaseApplication.context)
        BaiduMapUtils.openLocation(dituMap,this,mLocClient,true)
        view!!.ditu_map.onResume()

        isNetConnectUtil.let {
            if (it.getConnectedType(context)) {
                //显示加载弹框
                if (!InitLoginingDlg.isShowing())
                InitLoginingDlg.showLoginingDlg("正在加载数据，请稍后", false)

                // The presenter query runs when the one-second timer fires, after the loading
                // dialog is already shown.
                Observable.timer(1, TimeUnit.SECONDS)
                    .subscribe {
                    diTuBackfPre.findMemberUnderwayOrder(this)
                }
            }else
                showToast("网络异常，请稍后重试")
        }
    }
    override fun onPause() {
        super.onPause()
        // Stopping location here means no fixes reach onReceiveLocation while the fragment is
        // paused.
        BaiduMapUtils.stopLocation(dituMap,mLocClient,this)
        view!!.ditu_map.onPause()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        view!!.ditu_map.onDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onReceiveLocation(location: BDLocation?) {
        location?.let {
            // A fix with latitude or longitude exactly 0 is dropped, so it never moves the map or
            // replaces the stored location.
            if (dituMap==null||it.latitude == 0.toDouble()||it.longitude==0.toDouble())
                return
            // The city is overwritten only by a non-empty value, so an earlier city survives a fix
            // without one.
            if (it.city.isNotEmpty())
            BaseApplication.city = it.city
            // Stored before the nearby query below, because the query parameters read the centre
            // from this location.
            BaseApplication.bdLocation=it

            locData.accuracy(it.radius).latitude(it.latitude).longitude(it.longitude)

            dituMap.setMyLocationData(locData.build())
            // Example: after a resume, a first fix at 30.5,114.3 animates the map to that point at
            // zoom 18 and requests nearby cars once; later fixes only move the location dot.
            if (isFirstLoc) {
                val builder = MapStatus.Builder()
                builder.target(LatLng(it.latitude, it.longitude)).zoom(18f)
                dituMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
                isFirstLoc = false

                diTuBackfPre.findShareCarNearbyList(this)
            }
        }
    }

    override fun createPresenter(): DiTuBackfPre = diTuBackfPre

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        this.view!!.ditu_fuwei_iv.setOnClickListener(this)
        dituMap = this.view!!.ditu_map.map
        this.view!!.ditu_map.showZoomControls(false)
        locData = MyLocationData.Builder()
        bitmapDescriptor=BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.car_share)
    }

    override fun initView(): Int {
        return R.layout.fragment_di_tu_back
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps are ignored. The reset button only re-arms isFirstLoc, so the next fix
        // recentres the map and queries again.
        if (!isFastClick()) return
        when(v){
            view!!.ditu_fuwei_iv->{
                isFirstLoc = true
            }

        }
    }

    //              周边共享汽车查询结果
    override fun findShareCarNearbyList(t: HttpInEnty<FindAroundSearchEnt>) {
        when(t.code){
            200->{
                (t.data?.findShareCarNearbyList!!).apply {
                    this?.let {
                        // An empty list shows a toast, then draws markers from an empty list and
                        // returns before any parsing.
                        if (!it.isNotEmpty()){
                            showToast("周边暂无共享汽车")
                            t.data?.findShareCarNearbyList= arrayListOf()
                            bitmapDescriptor?.let { descriptor -> BaiduMapUtils.addMarkers(dituMap, t.data?.findShareCarNearbyList!!, descriptor) }

                            return
                        }
                        it.forEach { ent->
                            try {
                                // coordinatePoint is split on a comma, so "30.5,114.3" gives
                                // latitude "30.5" and longitude "114.3"; any failure is swallowed
                                // and leaves that entry's fields unchanged.
                                val co = ent.coordinatePoint?.split(",")
                                ent.latitude = co!![0]
                                ent.longitude = co[1]
                            }catch (e:Exception){}

                        }
                    }
                }
                //检测BitmapDescriptor实例是否存在
                bitmapDescriptor?.let { descriptor -> BaiduMapUtils.addMarkers(dituMap, t.data?.findShareCarNearbyList!!, descriptor) }

            }
            // These codes clear all stored preferences and open the login screen.
            2001,2000->{
                SharedPreferenceUtil.deletAll(BaseApplication.context)
                openActivity(LogInActivity::class.java,true,null)
            }
            else->{
                // For other codes, any list that came back is still drawn before the message is
                // shown.
                t.data?.findShareCarNearbyList?.let { list -> bitmapDescriptor?.let { descriptor -> BaiduMapUtils.addMarkers(dituMap, list, descriptor) } }
                showToast(t.msg)
            }
        }
    }

    /**
     * 周边共享车辆查询参数
     */
    override fun findShareCarNearbyList(): JSONObject {
        return JSONObject().apply {
            put("source", "1")
            put("serviceTypeId", BaseApplication.tabServiceTypeTag)
            put("areaName", BaseApplication.city)
            // With no stored location, the string template yields "null,null" as the centre.
            put("center", "${BaseApplication.bdLocation?.latitude},${BaseApplication.bdLocation?.longitude}")
        }
    }

    /**
     * 进行中订单查询结果，同时关闭"正在加载"弹框
     */
    override fun findMemberUnderwayOrder(t: HttpInEnty<GongXiangBaseEnt>) {
        // The dialog is closed first, whatever code the response carries.
        InitLoginingDlg.closeLoginingDlg()
        isFindMemberUnderwayOrderOk = false
        when(t.code){
            200->{
                    // Code 200 shows the car-sharing fragment in the map's child container.
                    uploadChildFragmentView(R.id.ditu_fragment, CarSharingFragment.insctence,false)
            }
            201,202->{
                // Codes 201 and 202 replace the arguments of the shared trip fragment instance
                // with this order's data before showing it.
                val insctence = Gx_XingChengFragment.insctence
                Bundle().apply {
                    putString("transportWay",t.data?.shareCarOrder?.transportWay)
                    putString("favourablePrice",t.data?.favourablePrice)
                    putInt("code",t.code)
                    putParcelable("ShareCarOrder",t.data?.shareCarOrder)
                    putParcelable("shareCar",t.data?.shareCar)

                }.apply {      insctence.arguments = this   }
                    uploadChildFragmentView(R.id.ditu_fragment, insctence,false)
            }
            203->{
                val bundle = Bundle()
                //编辑字段内容
                val json = JSONObject().apply {
                    put("memberOrderId",t.data?.shareCarOrder?.id)
                    put("orderNum",t.data?.shareCarOrder?.orderNum)
                    put("motorcycleType","")
                }
                bundle.putInt("ForResponseActivityTag",2007)
                bundle.putString("saveMemberOrdeJson",json.toString())
                bundle.putParcelable("shareCar",t.data?.shareCar)
                bundle.putParcelable("shareCarOrder",t.data?.shareCarOrder)
                openActivity(ForResponseActivity::class.java,false,bundle)

            }
            204->{
                val bundle = Bundle().apply {
                    putInt("GongXiangBaseActivityTag", 9)
                    t.run {
                        putParcelable("shareCar",t.data?.shareCar)
                        // Code 204 builds an order object from the maintenance order's id and
                        // number plus the car photo URL, then opens GongXiangBaseActivity under
                        // tag 9.
                        val orderEnt = ShareCarOrder()
                        orderEnt.id=   t.data?.carMaintainOrder?.id
                        orderEnt.orderNum=   t.data?.carMaintainOrder?.orderNum
                        orderEnt.carPhoneUrl=   t.data?.carPhoneUrl
                        putParcelable("ShareCarOrder",orderEnt)
                        putParcelable("carMaintenanceTasks",t.data?.carMaintenanceTasks)
                    }
                }
                openActivity(GongXiangBaseActivity::class.java,false,bundle)
            }

            2001,2000->{
                // Unlike the nearby-car handler, these codes show the car-sharing fragment and
                // clear preferences without opening login.
                uploadChildFragmentView(R.id.ditu_fragment, CarSharingFragment.insctence,false)
                SharedPreferenceUtil.deletAll(BaseApplication.context)
            }
            else->{
                // Logged-in members only see the message; logged-out members get the car-sharing
                // fragment and a prompt to log in.
                if (BaseApplication.isLogIn)
                showToast(t.msg)
                else{
                    uploadChildFragmentView(R.id.ditu_fragment, CarSharingFragment.insctence,false)
                    showToast("请先登录")
                }
            }}
    }
    override fun onFaild(errorMsg: String) {
        // Any exception thrown while closing the dialog or showing the toast is swallowed.
        try{
        InitLoginingDlg.closeLoginingDlg()
        showToast(errorMsg)}catch (e:Exception){}
    }

    /**
     * 查询进行中订单
     */
    override fun findMemberUnderwayOrder(): JSONObject = JSONObject().apply {
        put("source","1")
        // The member id is read as a long from preferences under the key "id".
        put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
    }
}
