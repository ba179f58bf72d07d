/*
 * Runs a full-screen Baidu map that follows the device's location and heading, and puts one of
 * three fragments into response_fragment based on the ForResponseActivityTag extra. 2008 requests
 * nearby cars and shows GX_YongCheTuFragment, 2009 or 2010 shows Gx_HuanChe_Q_Fragment with park
 * points, and 2007 shows ZhiFuFragment with order data. Location fixes and sensor angles feed one
 * shared MyLocationData.Builder, and the isFirstLoc flag lets the next fix recenter the camera
 * once. Fragments reach back through TingCheChangListener callbacks and through EventBus messages
 * carrying a string target and an integer code. Messages aimed at this class rewrite the title bar
 * and set the tag of forres_cancellation_tv, which onClick later reads.
 */
package com.example.administrator.gongxiang1.activity.activity

import android.content.Context
import android.hardware.SensorManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.contract.ForResInCon
import com.example.administrator.gongxiang1.activity.presenter.ForResPre
import com.example.administrator.gongxiang1.base.BaseActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.fragment.GX_YongCheTuFragment
import com.example.administrator.gongxiang1.fragment.fragment.Gx_HuanChe_Q_Fragment
import com.example.administrator.gongxiang1.fragment.fragment.ZhiFuFragment
import com.example.administrator.gongxiang1.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCar
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrder
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarX
import com.example.administrator.gongxiang1.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.gongxiang1.fragment.myview.ParkListEnt
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.TingCheChangListener
import com.example.administrator.gongxiang1.utils.universalutils.CallPhoneUtils
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUEnt
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.MessageEvent
import com.example.administrator.gongxiang1.utils.universalutils.baidumaputils.BaiduMapUtils
import com.example.administrator.gongxiang1.utils.universalutils.baidumaputils.DaoHangUtils
import com.example.administrator.gongxiang1.utils.universalutils.baidumaputils.MyOrientationListener

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_for_response.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * One instance serves as the MVP view for ForResPre, the location callback, the park-point
 * listener for Gx_HuanChe_Q_Fragment and the map's marker-click listener.
 */
class ForResponseActivity : BaseActivity<ForResInCon.IView, ForResPre>(), ForResInCon.IView,
        BDLocationListener, TingCheChangListener, BaiduMap.OnMarkerClickListener {

    /**
     * Both fields are built at the end of initView. The two TextViews in the popup send their
     * clicks to onClick.
     */
    private lateinit var duringAPopupWindowView:View
    private lateinit var popupWindow: PopupWindow

    /**
     * Reads the ParkListEnt stored under the "ParkListEnt" key in the tapped marker's extras. It
     * draws the booked icon at that point, tells Gx_HuanChe_Q_Fragment with code 7000, and moves
     * the camera there. If the marker has no such entry, or its point fails to parse, the !! or
     * the index throws and the exception is only logged.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        val coordinatePointInfo = marker?.extraInfo
        val parkListEnt = coordinatePointInfo?.getParcelable<ParkListEnt>("ParkListEnt")
        try {
            // coordinatePoint is "latitude,longitude". For example, "39.9,116.4" gives
            // LatLng(39.9, 116.4), because the first part is passed as the latitude.
            val coordinatePoint = parkListEnt?.coordinatePoint!!.split(",")
            BaiduMapUtils.addMarker(forresBitMap, LatLng(coordinatePoint[0].toDouble(),coordinatePoint[1].toDouble()), booked!!)
            // Posted before the camera moves, so the fragment is still told even if the camera
            // step fails later.
            EventBusUtils.post(parkListEnt, "Gx_HuanChe_Q_Fragment", 7000)
            val build = MapStatus.Builder()
            //地图平移
            build.target(LatLng(coordinatePoint[0].toDouble(),coordinatePoint[1].toDouble()))
                    .zoom(18f)
            forresBitMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(build.build()))
        }catch (e:Exception){
            Log.i("markerParkListEnt", e.toString())
        }

        return false
    }
    /**
     * Icon for the selected park point, loaded in initView from R.mipmap.booked. If it is still
     * null, the !! in both selection paths throws.
     */
    private var booked:BitmapDescriptor?=null
    /**
     * Same steps as onMarkerClick but started from the fragment's list. Here the post to
     * Gx_HuanChe_Q_Fragment comes last, so a bad coordinate string skips the post, and the error
     * is dropped without a log.
     */
    override fun onChengXuanZhongListener(parkListEnt: ParkListEnt) {
        try {
            val coordinatePoint = parkListEnt.coordinatePoint!!.split(",")
            BaiduMapUtils.addMarker(forresBitMap, LatLng(coordinatePoint[0].toDouble(),coordinatePoint[1].toDouble()), booked!!)
            val build = MapStatus.Builder()
            //地图平移
            build.target(LatLng(coordinatePoint[0].toDouble(),coordinatePoint[1].toDouble()))
                    .zoom(18f)
            forresBitMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(build.build()))
            EventBusUtils.post(parkListEnt, "Gx_HuanChe_Q_Fragment", 7000)

        }catch (e:Exception){

        }

    }

    /**
     * Only raises the flag; the camera moves on the next location fix in onReceiveLocation.
     */
    override fun onChengCenterListener() {
        this.isFirstLoc = true
    }

    /**
     * The map from forres_map, set first in initView. Every other map call depends on it.
     */
    private lateinit var forresBitMap: BaiduMap
    private lateinit var mLocClient: LocationClient
    /**
     * A single builder is shared by location fixes (accuracy, latitude, longitude) and sensor
     * updates (direction). Each build therefore carries the latest value of each field.
     */
    private lateinit var locData: MyLocationData.Builder
    private lateinit var myOrientationListener: MyOrientationListener
    /**
     * When true, the next valid fix animates the camera to the user at zoom 18, then the flag
     * clears. The flag is set again by onResume, the recenter button and onChengCenterListener().
     */
    private var isFirstLoc = true
    private var mMoveMarker: Marker? = null
    /**
     * Shows the error message. Any exception from showToast is dropped.
     */
    override fun onFaild(errorMsg: String?) {
        try {
            showToast(errorMsg)
        }catch (e:Exception){

        }

    }

    /**
     * Builds the nearby-car request from values held in BaseApplication: the service type tab, the
     * city, and a "lat,lng" centre from the last stored fix.
     */
    @Throws(JSONException::class)
    override fun findShareCarNearbyList(): JSONObject? {

        val json = JSONObject()
        json.put("source", "1")
        json.put("serviceTypeId", BaseApplication.tabServiceTypeTag)
        json.put("areaName", BaseApplication.city)
        json.put("center", BaseApplication.bdLocation?.latitude.toString() + "," + BaseApplication.bdLocation?.longitude)
        return json
    }




    private var endMarker: Marker? = null
    /**
     * Handles the nearby-car reply. On code 200 it copies each car's "lat,lng" coordinatePoint
     * into separate latitude and longitude fields, then draws the list with the car icon. On any
     * other code it tries to draw whatever list came back, then shows t.msg.
     */
    override fun findShareCarNearbyList(t: HttpInEnty<FindAroundSearchEnt>) {
        if (t.code == 200) {
            // An empty list shows a toast and is replaced with a new list before markers are
            // drawn. A null list throws here instead.
            if (t.data?.findShareCarNearbyList!!.isEmpty()) {
                showToast("周边暂无共享汽车")
                t.data?.findShareCarNearbyList = ArrayList()
                if (bitmapDescriptor != null)
                    BaiduMapUtils.addMarkers(forresBitMap, t.data?.findShareCarNearbyList!!, bitmapDescriptor!!)

            } else {
                // Each car parses inside its own try, so one car with a missing or short
                // coordinatePoint keeps its old fields and the loop continues.
                for (car in t.data?.findShareCarNearbyList!!) {
                    try {
                        var coordinatePoint = car.coordinatePoint!!.split(",")
                        car.latitude = coordinatePoint[0]
                        car.longitude = coordinatePoint[1]
                    }catch (e:Exception){

                    }

                }
                // bitmapDescriptor is set in initView before the 2008 branch sends the request, so
                // this check passes for replies to that request.
                if (bitmapDescriptor != null)
                    BaiduMapUtils.addMarkers(forresBitMap, t.data?.findShareCarNearbyList!!, bitmapDescriptor!!)

            }

        } else {
            // A null data or list throws at the !!, and the catch drops it; the toast below still
            // shows.
            try {
                if (bitmapDescriptor != null)
                    BaiduMapUtils.addMarkers(forresBitMap, t.data?.findShareCarNearbyList!!, bitmapDescriptor!!)
            }catch (e:Exception){

            }

            showToast(t.msg)
        }
    }

    /**
     * Moves the camera to a "lat,lng" string at zoom 18. For example, "31.2,121.5" targets
     * LatLng(31.2, 121.5). Null is ignored, and a malformed string is dropped by the catch.
     */
    override fun onChengCenterListener(center: String?) {
        if (center != null) {
            try {
                val point = center.split(",")
                val build = MapStatus.Builder()
                //地图平移
                build.target(LatLng(point[0].toDouble(), point[1].toDouble()))
                        .zoom(18f)
                forresBitMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(build.build()))
            }catch (e:Exception){

            }

        }
    }

    /**
     * The bar button's action depends on its tag, set by forResevent. Tag 0 opens
     * CancellationActivity with the order id and number from the companion getActualPriceEnt. Tag
     * 1 dials the fixed number through CallPhoneUtils. Tag 3 goes back and opens
     * GongXiangBaseActivity.
     */
    override fun onClick(v: View?) {
        // The handler runs only when isFastClick() returns true.
        if (!isFastClick()) return
        when (v) {
            for_activity_fuwei_iv -> {
                //地图归位
                isFirstLoc = true
            }
            for_activity_f_finsh_iv -> {
                onBackPressed()

            }
            forres_cancellation_tv -> {
                // If getActualPriceEnt or its id is null, the !! below throws.
                if (forres_cancellation_tv.tag == 0) {
                    var bundle = Bundle()
                    bundle.putInt("CancellationActivityTag", 5601)
                    bundle.putLong("memberOrderId", getActualPriceEnt?.id!!)
                    bundle.putString("orderNum", getActualPriceEnt?.orderNum)
                    openActivity(CancellationActivity::class.java, false, bundle)
                }else {
                    if (forres_cancellation_tv.tag ==1)  {
                        CallPhoneUtils.callPhone(this,"0000-1234567")
                    }else {
                        if (forres_cancellation_tv.tag ==3) {
                            //返回
                            onBackPressed()
                            var bundle = Bundle()
                            bundle.putInt("GongXiangBaseActivityTag", 0)
                            openActivity(GongXiangBaseActivity::class.java, false, bundle)

                        }
                    }
                }

            }
        }

    }

    /**
     * Ignores null fixes and fixes at 0.0 latitude or longitude. A valid fix updates the shared
     * BaseApplication location, updates the blue dot, and recenters once if isFirstLoc is set.
     */
    override fun onReceiveLocation(bdLocation: BDLocation?) {
        if (bdLocation == null) {
            return
        }
        if (forresBitMap != null && bdLocation.getLatitude() != 0.0 && bdLocation.getLongitude() != 0.0) {
            // An empty city leaves the earlier BaseApplication.city in place, so a fix without an
            // address keeps the last known city.
            if (!bdLocation.city.isNullOrEmpty()) {
                BaseApplication.city = bdLocation.city
            }
            BaseApplication.bdLocation = bdLocation
            //设置定位数据
            locData
                    .accuracy(bdLocation.getRadius())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())

            forresBitMap.setMyLocationData(locData.build())
            if (this.isFirstLoc) {
                val build = MapStatus.Builder()
                //地图平移
                build.target(LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()))
                        .zoom(18f)
                forresBitMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(build.build()))
                this.isFirstLoc = false
            }

        }

    }



    /**
     * Returns the one ForResPre kept in the companion, so every instance of this activity shares
     * the same presenter.
     */
    override fun createPresenter(): ForResPre {
        return forResPre
    }

    override fun getView(): Int {
        return R.layout.activity_for_response
    }

    override fun initData() {

    }

    /**
     * Companion state outlives any single instance. Values such as forResponseActivityTag and
     * shareCar keep what an earlier launch set unless the new intent overwrites them.
     */
    companion object {
        /**
         * Pointed at the current instance in initView.
         */
        var insctence: ForResponseActivity? = null
        var getActualPriceEnt: getActualPriceEnt? = null
        var shareCar: ShareCar? = null
        var forResPre: ForResPre = ForResPre()
        var getActualPriceIfonEnt: getActualPriceEnt? = getActualPriceEnt()
        var forResponseActivityTag = -1
        var shareCarTag = -1
        var carMaintenanceTasksId: Long? = -1L
    }

    override fun initView(savedInstanceState: Bundle?) {
        insctence = this
        // Icons and the location builder are prepared before any listener or request below can use
        // them.
        forresBitMap = forres_map.map
        bitmapDescriptor = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.car_share)
        booked = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.booked)
        forres_map.showZoomControls(false)
        locData = MyLocationData.Builder()

        //地图加载点击网点事件
        forresBitMap.setOnMarkerClickListener(this)

        //初始化方向传感器
        myOrientationListener = MyOrientationListener(this)
        //回调，获得实时的方向传感器角度
        myOrientationListener.setOnOrientationListener(object : MyOrientationListener.OnOrientationListener {
            // Each sensor reading updates only the direction and pushes the whole builder again,
            // so the last position is kept with the new heading.
            override fun onOrientationChanged(x: Float) {
                //定位箭头角度改为x
                locData.direction(x)
                forresBitMap.setMyLocationData(locData.build())
            }

        })
        //启动方向传感器
        myOrientationListener.start()

        // If the extras are missing, the exception is dropped and forResponseActivityTag keeps its
        // earlier companion value. When the key is missing, getInt returns 0, which matches no
        // branch below.
        try {
            forResponseActivityTag = intent.extras.getInt("ForResponseActivityTag")
            saveMemberOrdeJson = JSONObject(intent.extras.getString("saveMemberOrdeJson"))
        } catch (e: Exception) {
        }


        // Registered before any branch posts events. It is unregistered in onDestroy.
        EventBusUtils.register(this)

        forres_cancellation_tv.setOnClickListener(this)
        for_activity_f_finsh_iv.setOnClickListener(this)
        for_activity_fuwei_iv.setOnClickListener(this)
        // Picks the fragment and title flow for this launch. Branches 2008 and 2009/2010 read
        // extras again outside the try, so missing extras throw there.
        when (forResponseActivityTag) {
            2008 -> {
                DaoHangUtils.InitDaoHang(this)
                forResPre.findShareCarNearbyList(this)

                shareCarTag = intent.extras.getInt("shareCarTag")
                // Tag 2700 reads only shareCar. Tag 2702 also reads carMaintenanceTasksId. Any
                // other value keeps the earlier companion values.
                if (shareCarTag == 2700) {
                    shareCar = intent.extras.getParcelable<ShareCar>("shareCar")
                }
                //如果是维护车辆
                if (shareCarTag == 2702) {
                    carMaintenanceTasksId = intent.extras.getLong("carMaintenanceTasksId")
                    shareCar = intent.extras.getParcelable<ShareCar>("shareCar")
                }

                uploadFragmentView(R.id.response_fragment, GX_YongCheTuFragment.insctence, false)

            }
            // parkBitmapDescriptor is set only in this branch. Event 212 needs it, so in other
            // flows that event throws inside forResevent's catch.
            2009, 2010 -> {
                var center = intent.extras.getString("center")
                var shareCarIdTag = intent.extras.getLong("shareCarId")
                // parkBitmapDescriptor holds the park-point icon used by event 212. It is distinct
                // from bitmapDescriptor, which holds the car icon.
                parkBitmapDescriptor = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.p)
                var gxHuanCheQFragment = Gx_HuanChe_Q_Fragment.insctence
                var bundle = Bundle()
                bundle.putString("center", center)
                bundle.putLong("shareCarId", shareCarIdTag)
                gxHuanCheQFragment.arguments = bundle
                uploadFragmentView(R.id.response_fragment, gxHuanCheQFragment, false)
                // Registering this activity means that later onChengListener,
                // onChengXuanZhongListener and onChengCenterListener calls come from this
                // fragment.
                gxHuanCheQFragment.setTingcheChang(this)
            }
            2007 -> {

                // The order id and number come from the saveMemberOrdeJson extra, while the car
                // and order objects come from parcelables. Event 209 switches the title bar before
                // the fragment appears.
                if (saveMemberOrdeJson.toString().isNotEmpty()) {
                    var memberOrdeId = saveMemberOrdeJson?.getLong("memberOrderId")
                    var orderNum = saveMemberOrdeJson?.getString("orderNum")
                    val shareCarX = intent.extras.getParcelable<ShareCarX>("shareCar")
                    val shareCarOrder = intent.extras.getParcelable<ShareCarOrder>("shareCarOrder")

                    //支付费用
                    EventBusUtils.post("", "ForResponseActivity", 209)
                    var fuwufei = ZhiFuFragment.insctence
                    var bundle = Bundle()
                    bundle.putInt("ZhiFuFragmentTag", 1)
                    bundle.putLong("memberOrderId", memberOrdeId!!)
                    bundle.putString("orderNum", orderNum)
                    bundle.putParcelable("shareCar", shareCarX)
                    bundle.putParcelable("shareCarOrder", shareCarOrder)
                    fuwufei.arguments = bundle
                    uploadFragmentView(R.id.response_fragment, fuwufei, false)
                }


            }

        }
        // Inflated with a null parent and shown only by code that calls popupWindow; initView
        // itself never shows it.
        duringAPopupWindowView = View.inflate(this, R.layout.during_popwindow, null)//附着的view
        popupWindow = PopupWindow(duringAPopupWindowView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)

        duringAPopupWindowView.findViewById<TextView>(R.id.during_pop_tousu_tv).setOnClickListener(this)
        duringAPopupWindowView.findViewById<TextView>(R.id.during_pop_kefu_tv).setOnClickListener(this)

    }

    /**
     * Stores the list first because the handler for event 212 reads this.parkList. The drawing
     * then runs on the main thread through EventBus.
     */
    override fun onChengListener(parkList: MutableList<ParkListEnt>) {
        //设置还车区/泊车点网点
        this.parkList = parkList
        //在地图上标出网点
        EventBusUtils.post("", "ForResponseActivity", 212)
    }

    /**
     * A new LocationClient is made on each resume and stopped in onPause. Setting isFirstLoc makes
     * the first fix after returning recenter the map.
     */
    override fun onResume() {
        super.onResume()
        isFirstLoc = true
        // 开启定位
        mLocClient = LocationClient(BaseApplication.context)
        BaiduMapUtils.openLocation(forresBitMap, this, mLocClient, true)
        forres_map.onResume()
    }

    /**
     * Park points from Gx_HuanChe_Q_Fragment, drawn by event 212. Until onChengListener runs, the
     * value is null.
     */
    private var parkList: MutableList<ParkListEnt>? = null
    private var parkBitmapDescriptor: BitmapDescriptor? = null
    private var bitmapDescriptor: BitmapDescriptor? = null
    /**
     * Acts only on messages whose what equals this class's simple name, and switches on what1.
     * 208, 209 and 200 set the bar button's tag and text. 210 and 211 hide that button. 212 draws
     * the park points. Any exception, including a null parkList or icon for 212, is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun forResevent(massageEvent: MessageEvent<EventBusUEnt<String>>) {
        try {
            when (massageEvent.msg?.what) {
                ForResponseActivity::class.java.simpleName ->
                    when (massageEvent.msg?.what1) {
                        208 -> {
                            forres_tv.text = "我要用车"
                            // Tag 3 makes the bar button go back and open GongXiangBaseActivity.
                            forres_cancellation_tv.tag = 3
                            forres_cancellation_tv.text = "列表"
                            forres_cancellation_tv.visibility = View.VISIBLE
                            for_activity_f_finsh_iv.visibility = View.VISIBLE
                        }
                        209 -> {
                            forres_tv.text = "支付费用"
                            // Tag 1 makes the bar button dial the phone, and the back arrow is
                            // hidden. Event 200 below sets the same state with a different title.
                            forres_cancellation_tv.tag = 1
                            forres_cancellation_tv.text = "客服"
                            forres_cancellation_tv.visibility = View.VISIBLE
                            for_activity_f_finsh_iv.visibility = View.GONE
                        }
                        200 -> {
                            forres_tv.text = "支付车费"
                            forres_cancellation_tv.tag = 1
                            forres_cancellation_tv.text = "客服"
                            forres_cancellation_tv.visibility = View.VISIBLE
                            for_activity_f_finsh_iv.visibility = View.GONE
                        }
                        210 -> {
                            forres_tv.text = "维护车辆"
                            forres_cancellation_tv.visibility = View.GONE
                            for_activity_f_finsh_iv.visibility = View.VISIBLE
                        }
                        211 -> {
                            forres_tv.text = "附近还车点"
                            forres_cancellation_tv.visibility = View.GONE
                            for_activity_f_finsh_iv.visibility = View.VISIBLE
                        }
                        212 -> {
                            BaiduMapUtils.addMarkers1(forresBitMap, parkList!!, parkBitmapDescriptor!!)
                        }
                    }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Location and map pause with the screen and match the start in onResume.
     */
    override fun onPause() {
        super.onPause()
        BaiduMapUtils.stopLocation(forresBitMap, mLocClient, this)
        forres_map.onPause()
    }

    /**
     * Undoes initView's EventBus registration and tears down the map view.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
        // The heading sensor started in initView stops with the screen.
        (getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(myOrientationListener)
        forres_map.onDestroy()
    }

    /**
     * Parsed from the saveMemberOrdeJson extra in initView, and read only by the 2007 branch.
     */
    private var saveMemberOrdeJson: JSONObject? = null


}
