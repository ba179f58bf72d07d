/*
 * Runs the main screen of a service app. It fetches the city's service types and turns them into
 * tabs, tracks the device location with the Baidu location SDK, and polls for nearby items every
 * five seconds. It also handles QR scans, a service-type popup, permission checks and event-bus
 * messages. In initView, either a cached BaseApplication.findList builds the tabs at once, or a
 * polling loop starts location and, once a city is known, asks the presenter for service types;
 * findServiceTypeList then builds the tabs and stops that loop. Tab selection writes the chosen
 * name, position and id into BaseApplication, and findAroundSearch() reads them back to build each
 * nearby request.
 */
package com.example.administrator.gongxiang1

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.support.design.widget.TabLayout
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.poi.BaiduMapPoiSearch
import com.baidu.mapapi.utils.poi.PoiParaOption
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan
import com.baidu.mapapi.utils.route.RouteParaOption
import com.example.administrator.gongxiang1.activity.activity.CaptureActivity
import com.example.administrator.gongxiang1.activity.activity.GongXiangBaseActivity
import com.example.administrator.gongxiang1.activity.activity.InvoiceTypeActivity
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.activity.activity.PermissionsActivity
import com.example.administrator.gongxiang1.activity.activity.PersonalActivity
import com.example.administrator.gongxiang1.activity.activity.SearchActivity
import com.example.administrator.gongxiang1.activity.contract.MainCon
import com.example.administrator.gongxiang1.activity.presenter.MainlInPre
import com.example.administrator.gongxiang1.adapter.OnRecycleritmeClickListener
import com.example.administrator.gongxiang1.adapter.PopReAdapter
import com.example.administrator.gongxiang1.base.BaseActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.fragment.DiTuBackFragment
import com.example.administrator.gongxiang1.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.FindListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.service.MyHuiFuService
import com.example.administrator.gongxiang1.utils.PermissionsChecker
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.uiutils.IsShowManagerListenner
import com.example.administrator.gongxiang1.utils.uiutils.PopWindowManager
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUEnt
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.MessageEvent
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.gongxiang1.utils.universalutils.baidumaputils.BaiduMapUtils
import com.google.zxing.integration.android.IntentIntegrator

import java.util.concurrent.TimeUnit

import kotlin.system.exitProcess

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Acts as the presenter's view through paired overloads: each no-argument method builds a request
 * body as JSON, and the one-argument method of the same name receives the HttpInEnty response.
 */
class MainActivity : BaseActivity<MainCon.IView, MainlInPre>(), TabLayout.OnTabSelectedListener, OnRecycleritmeClickListener, MainCon.IView, BDLocationListener {
    override fun cleckMemberInfo(t: HttpInEnty<String>) {
        // The newcomer banner is shown only for code 200 with isNewMember true; any other code
        // shows the server message and leaves the banner as it is.
        if (t.code == 200) {
            if (t.isNewMember) {

                main_xinrenliebiao_rl.visibility = View.VISIBLE
            } else {
                main_xinrenliebiao_rl.visibility = View.GONE
            }
        } else {
            showToast(t.msg)
        }
    }

    override fun cleckMemberInfo(): JSONObject {
        val memberInfo = JSONObject()
        // The member id is read from shared preferences under the key "id"; the same body is built
        // again in MyServiceConnection.
        memberInfo.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        return memberInfo
    }

    /**
     *定位结果回调，重写onReceiveLocation方法
     */
    override fun onReceiveLocation(bdLocation: BDLocation?) {
        if (bdLocation == null) {
            return
        }
        // A fix whose latitude or longitude is exactly 0.0 is dropped, so
        // BaseApplication.bdLocation keeps its previous value. The polling loop in initView waits
        // until this stored location has a non-empty city.
        if (bdLocation.latitude != 0.0 && bdLocation.longitude != 0.0) {
            if (bdLocation.city.length > 0) {
                BaseApplication.city = bdLocation.city
            }
            BaseApplication.bdLocation = bdLocation
        }

    }

    /**
     * A non-200 response is ignored without feedback. For code 200, the list is always posted to
     * the fragment tag with code 503, even when empty, so the fragment's display is replaced in
     * both cases.
     */
    override fun findAroundSearch(t: HttpInEnty<FindAroundSearchEnt>) {
        if (t.code == 200) {
            if (t.data?.dataArray!!.isEmpty()) {
                t.data?.dataArray = ArrayList()
                // The message depends on the service name stored by onTabSelected; any name not
                // listed, including shared cars, gets the vehicle message.
                when (BaseApplication.tabTag) {
                    "代驾" -> showToast("周边暂无代驾")
                    "停车场" -> showToast("周边暂无停车场")
                    "跑腿代购" -> showToast("周边暂无代购")
                    else -> showToast("周边暂无车辆")
                }
            }
            EventBusUtils.post(t.data!!.dataArray, "TailoredFragmentTag", 503)
        }
    }

    /**
     * The body is rebuilt on every poll from the selected tab's type id and a "lat,lng" center.
     * For example, latitude 39.9 and longitude 116.4 give "39.9,116.4"; with no stored location,
     * both parts read null.
     */
    override fun findAroundSearch(): JSONObject {
        findAroundSearch = JSONObject()
        findAroundSearch?.apply {
            put("serviceTypeId", BaseApplication.tabServiceTypeTag)
        }
        findAroundSearch?.apply {
            put("center", BaseApplication.bdLocation?.latitude.toString() + ',' + BaseApplication.bdLocation?.longitude)
        }
        return findAroundSearch!!
    }

    private var findAroundSearch: JSONObject? = null

    override fun findServiceTypeList(t: HttpInEnty<List<FindListEnt>>) {
        // The loading dialog opened by the polling loop is closed before the result is examined,
        // whether or not the request succeeded.
        if (InitLoginingDlg.isShowing) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code != 200) {
            showToast(t.msg)
        } else {
            try {
                // A null list, an empty list or a null first entry means the city has no services:
                // polling stops, so no tabs are built. Any exception thrown by this check is
                // caught and processing continues.
                if (t.data == null || t.data!!.isEmpty() || t.data?.get(0) == null) {
                    subscribe.unsubscribe()
                    showToast("该城市暂未开通服务，请后续关注")
                    return
                }
            } catch (e: Exception) {

            }
            // isTabTag is set by each polling tick and cleared below, so tabs are built once even
            // if several responses arrive before the loop stops.
            if (BaseApplication.isTabTag) {
                // Maps each service name to its id for lookup elsewhere; when two entries share a
                // name, the later id wins.
                val obj = JSONObject()
                t.data!!.forEach {
                    obj.put(it.serviceName, it.id)
                }
                BaseApplication.findList = t.data as MutableList<FindListEnt>
                BaseApplication.findListJson = obj
                subscribe.unsubscribe()
                // Setting data to a non-empty list also satisfies the loop's takeUntil condition,
                // besides the explicit unsubscribe above.
                data = BaseApplication.findList!!
                // The array keeps the tabs' order, so popup grid position N is tab N;
                // onItemClickListener relies on this.
                array = Array(data!!.size) {
                    FindListEnt()
                }
                data!!.forEachIndexed { index, findListEnt ->
                    array[index] = findListEnt
                    val newTab = tab.newTab()
                    newTab.tag = findListEnt
                    newTab.text = findListEnt.serviceName
                    tab.addTab(newTab)
                }
                // The first tab is selected only when no position was remembered (-1 means none).
                if (BaseApplication.tabServiceTag == -1) {
                    tab.getTabAt(0)!!.select()//选中数据
                }
                BaseApplication.isTabTag = false
            }
        }
    }

    override fun findServiceTypeList(): JSONObject {
        val obj = JSONObject()
        // The city comes from the stored location; the polling loop calls this only after that
        // city is non-empty.
        obj.put("areaNme", BaseApplication.bdLocation?.city)
        return obj
    }

    /**
     * The builder and popupWindow are created once by showPop and reused on later calls.
     */
    private var popupWindow: PopWindowManager? = null
    private var builder: PopWindowManager.Builder? = null
    private var view: RecyclerView? = null
    private var adapter: PopReAdapter? = null
    /**
     * Set only when the service was bound at login in initView; onDestroy unbinds only if it is
     * non-null.
     */
    private var myHuiFuService: MyServiceConnection? = null
    private var MyHuiFuServiceIntent: Intent? = null
    private var data: MutableList<FindListEnt>? = null
    /**
     * Starts at creation time, so a back press within two seconds of launch exits at once.
     */
    private var mExitTime: Long? = System.currentTimeMillis()
    /**
     * The service-type polling loop. It is assigned only when no cached list exists, so it can be
     * uninitialized.
     */
    private lateinit var subscribe: Subscription
    /**
     * The five-second nearby-search loop; at most one runs because startFindAroundSearch cancels
     * the previous one.
     */
    private var subscription: Subscription? = null
    //定位功能组件
    private lateinit var mLocClient: LocationClient

    override fun onPause() {
        super.onPause()
        // Nearby polling stops when the screen pauses; it restarts only through event 903 or on
        // return from route planning.
        stopFindAroundSearch()
    }

    private var array: Array<FindListEnt> = arrayOf()

    override fun createPresenter(): MainlInPre {
        // The presenter is the companion's shared instance, so it is the same object across every
        // MainActivity instance.
        return mainlInPre
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Two presses within 2000 ms end the whole process. For example, presses at 10000
                // and 11500 differ by 1500, which is at most 2000, so the app exits.
                if (System.currentTimeMillis() - mExitTime!! <= 2000) {
                    exitProcess(0)
                } else {
                    mExitTime = System.currentTimeMillis()
                    showToast("再按一次退出程序")
                }
            }
        }
        // True is returned for every key, so no key press reaches the default handling, including
        // the back key's normal finish.
        return true
    }


    private fun stopFindAroundSearch() {
        subscription?.unsubscribe()
    }

    private fun startFindAroundSearch(findAroundSearchTag: Int) {
        subscription?.unsubscribe()
        // The first tick comes immediately (delay 0) and then every five seconds, on a new thread
        // rather than the main thread. The presenter is called only for tag 0; onError and
        // onCompleted do nothing.
        subscription = Observable.interval(0, 5, TimeUnit.SECONDS)//每5秒查询一次周边
                .subscribeOn(Schedulers.newThread())
                .subscribe(object : Subscriber<Long>() {
                    override fun onNext(t: Long?) {
                        if (findAroundSearchTag==0){
                            mainlInPre.findAroundSearch(this@MainActivity)
                        }
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                    }
                })
    }

    override fun onTabSelected(selectedTab: TabLayout.Tab?) {
        // The tag holds the FindListEnt attached when the tab was created. The name, position and
        // id stored here feed findAroundSearch(), the toast text and the tab restores in
        // onActivityResult.
        val findListEnt = selectedTab!!.tag as FindListEnt
        BaseApplication.tabTag = findListEnt.serviceName
        BaseApplication.tabServiceTag = selectedTab.position
        BaseApplication.tabServiceTypeTag = findListEnt.id
        when (findListEnt.serviceName) {
            "全城旅游" -> {
                stopFindAroundSearch()
                val lng = LatLng(BaseApplication.bdLocation!!.latitude, BaseApplication.bdLocation!!.longitude)
                // Opens a Baidu Map nearby search for scenic spots around the current fix, with
                // radius 10000, then moves the selection back to the first tab.
                val option = PoiParaOption().key("景点").center(lng).radius(10000)
                try {
                    BaiduMapPoiSearch.openBaiduMapPoiNearbySearch(option, this@MainActivity)
                    tab.getTabAt(0)!!.select()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "出行规划" -> {
                stopFindAroundSearch()
                val bundle = Bundle()
                // Request code 101 routes the chosen destination back to onActivityResult, which
                // opens the driving route.
                bundle.putInt("SearchActivityTag", 1001)
                openActivity(SearchActivity::class.java, false, 101, bundle)
            }
            "共享汽车" -> {
                // Replaces the server id stored above with 2, so nearby requests for this tab send
                // 2 as the type id.
                BaseApplication.tabServiceTypeTag = 2
                uploadFragmentView(R.id.fragment_layout, DiTuBackFragment.insctence, false)
            }
            else -> {
                stopFindAroundSearch()
                // Any service name not handled here stops polling and reports the type as
                // unavailable.
                showToast("没有该类型")
            }
        }
    }

    override fun onTabReselected(reselectedTab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(unselectedTab: TabLayout.Tab?) {
    }


    override fun onClick(v: View?) {
        //防止暴力点击
        if (!isFastClick()) {
            return
        }

        when (v) {
            main_xinrenliebiao_iv -> {
                // Opens InvoiceTypeActivity with tag 3 and an empty integral, then hides the
                // banner for this session by clearing isNewUser.
                val bundle = Bundle()
                bundle.putInt("InvoiceTypeActivityTag", 3)
                bundle.putString("integral", "")
                openActivity(InvoiceTypeActivity::class.java, false, bundle)
                main_xinrenliebiao_rl.visibility = View.GONE
                BaseApplication.isNewUser = false
            }
            main_xinrenliebiao_guabi_iv -> {
                main_xinrenliebiao_rl.visibility = View.GONE
                BaseApplication.isNewUser = false
            }
            main_home_menu -> {
                // PersonalActivity is opened with request code 0, and onActivityResult restores
                // the remembered tab on that code.
                if (BaseApplication.isLogIn) {
                    openActivity(PersonalActivity::class.java, false, 0, null)
                } else {
                    openActivity(LogInActivity::class.java, false, null)
                }
            }
            showpop_iv -> {
                showPop()
            }
            sweep -> {
                // Scanning requires login. The scan is set to QR codes only, with a custom capture
                // activity and a beep, and its result comes back through
                // IntentIntegrator.parseActivityResult in onActivityResult.
                if (BaseApplication.isLogIn) {
                    val integrator = IntentIntegrator(this@MainActivity)
                    integrator.setCaptureActivity(CaptureActivity::class.java)
                    integrator.setDesiredBarcodeFormats("QR_CODE")
                    integrator.setPrompt("请对准二维码")
                    integrator.setBeepEnabled(true)
                    integrator.initiateScan()//开始扫码
                } else {
                    openActivity(LogInActivity::class.java, true, null)
                }

            }
        }

    }


    private fun showPop() {
        // After the first call, the existing popup is shown again without being rebuilt.
        if (builder != null && popupWindow != null) {
            popupWindow!!.showAsLaction(showpop_iv)
        } else {

            // The popup is built once: full width, wrap-content height, focusable, holding a
            // three-column grid with both vertical and horizontal dividers over the service-type
            // array.
            builder = PopWindowManager.Builder(this@MainActivity)
            builder?.apply {
                setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                setContentviewid(R.layout.showtype_poplayout)
                setFouse(true)
            }
            //创建弹层
            popupWindow = builder?.builder()
            view = popupWindow!!.getItemView(R.id.pop_recyclerview) as RecyclerView
            popupWindow?.apply {
                showAsLaction(showpop_iv)
            }
            view?.layoutManager = GridLayoutManager(this@MainActivity, 3)
            view?.addItemDecoration(DividerItemDecoration(this@MainActivity, DividerItemDecoration.VERTICAL))
            view?.addItemDecoration(DividerItemDecoration(this@MainActivity, DividerItemDecoration.HORIZONTAL))
            adapter = PopReAdapter(this@MainActivity, array)
            view?.adapter = adapter
            adapter?.setOnItemClickListener(this)
            // Events 50 and 51 swap the tab strip for the "all" label and back in
            // mainactivityEvent. The listener posts 50 on show and 51 on hide, so dismissing also
            // restores the tabs.
            EventBusUtils.post(50, BaseActivity.Tag!!)
            popupWindow?.setShowManagerListenner(object : IsShowManagerListenner {
                override fun isShow(isShow: Boolean) {
                    if (isShow) {
                        EventBusUtils.post(50, BaseActivity.Tag!!)
                    } else {
                        EventBusUtils.post(51, BaseActivity.Tag!!)
                    }
                }

            })
        }

    }

    override fun onItemClickListener(view: View) {
        // The grid position equals the tab index because array and tabs are filled in the same
        // order. Selecting the tab runs onTabSelected, and dismissing fires the listener's hide
        // path.
        val childAdapterPosition = this.view!!.getChildAdapterPosition(view)
        tab.getTabAt(childAdapterPosition)!!.select()
        popupWindow!!.dismiss()
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Publishes this instance through the companion so other code can reach the live activity;
        // onDestroy clears it.
        insctence = this
        //创建检测对象
        mPermissionsChecker = PermissionsChecker(this);
        sweep.setOnClickListener(this)
        tab.addOnTabSelectedListener(this)
        main_home_menu.setOnClickListener(this)
        showpop_iv.setOnClickListener(this)
        main_xinrenliebiao_iv.setOnClickListener(this)
        main_xinrenliebiao_guabi_iv.setOnClickListener(this)
        titile_rl.visibility = View.VISIBLE
        main_a_title.visibility = View.VISIBLE
        //注册EventBus
        EventBusUtils.register(this@MainActivity)
        //登录后绑定进行中订单的恢复服务
        if (BaseApplication.isLogIn) {
            MyHuiFuServiceIntent = Intent(this, MyHuiFuService::class.java)
            myHuiFuService = MyServiceConnection()
            bindService(MyHuiFuServiceIntent, myHuiFuService!!, Context.BIND_AUTO_CREATE)
        }
        //创建定位客户端
        mLocClient = LocationClient(BaseApplication.context)
        // A cached list (for example, when the activity is recreated) rebuilds the tabs at once
        // and reselects the remembered position, with no network call.
        if (BaseApplication.findList != null) {
            val findList = BaseApplication.findList
            array = Array(findList!!.size)
            {
                FindListEnt()
            }
            var pos = 0
            findList.forEach {
                array[pos] = it
                val newTab = tab.newTab()
                newTab.tag = it
                newTab.text = it.serviceName
                tab.addTab(newTab)
                ++pos
            }
            if (BaseApplication.tabServiceTag != -1) {
                tab.getTabAt(BaseApplication.tabServiceTag)!!.select()//选中数据
            }
        } else {
            // The first tick comes after one second and then every two seconds, on the main
            // thread. takeUntil ends the loop once data holds entries. Each tick with a network
            // connection shows the loading dialog once, starts location and sets isTabTag. Once a
            // city is known, it stops location and requests service types; with no network, each
            // tick shows a toast.
            subscribe = Observable.interval(1, 2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeUntil({ data != null && data!!.isNotEmpty() })
                    .subscribe(object : Subscriber<Long>() {
                        override fun onNext(t: Long?) {
                            if (isNetConnectUtil.getConnectedType(this@MainActivity)) {
                                if (!InitLoginingDlg.isShowing) {
                                    InitLoginingDlg.showLoginingDlg("正在初始化界面,请稍后", false)
                                }
                                BaiduMapUtils.openLocation(null, this@MainActivity, mLocClient, false)
                                BaseApplication.isTabTag = true
                                if (BaseApplication.bdLocation != null && !BaseApplication.bdLocation?.city.isNullOrEmpty()) {
                                    BaiduMapUtils.stopLocation(null, mLocClient, this@MainActivity)
                                    mainlInPre.findServiceTypeList(this@MainActivity)
                                }
                            } else {
                                showToast("网络暂时不可用,无法获取城市服务")
                            }
                        }

                        override fun onCompleted() {
                        }

                        override fun onError(e: Throwable?) {
                        }
                    })
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mainactivityEvent(msg: MessageEvent<EventBusUEnt<Int>>) {
        // Only events addressed to this class's simple name are handled; the popup posts them with
        // BaseActivity.Tag.
        if (msg.msg?.what == MainActivity::class.java.simpleName) {
            when (msg.msg?.data) {
                50 -> {
                    quanbu_tv.visibility = View.VISIBLE
                    tab.visibility = View.GONE
                    showpop_iv.setImageResource(R.mipmap.direction_down)
                }
                51 -> {
                    quanbu_tv.visibility = View.GONE
                    tab.visibility = View.VISIBLE
                    showpop_iv.setImageResource(R.mipmap.more)
                }
                3 -> {
                    // Codes 3 and 4 hide and show the title bar.
                    titile_rl.visibility = View.GONE
                    main_a_title.visibility = View.GONE
                }
                4 -> {
                    titile_rl.visibility = View.VISIBLE
                    main_a_title.visibility = View.VISIBLE
                }
                // Code 903 resets to the first tab, empties the fragment's nearby list with code
                // 501 and restarts the five-second search.
                903 -> {
                    tab.getTabAt(0)!!.select()//选中数据、
                    //清空周边数据并重新开始查询
                    EventBusUtils.post(ArrayList<FindListEnt>(), "TailoredFragmentTag", 501)

                    startFindAroundSearch(0)
                }
            }


        }
    }

    private var mPermissionsChecker: PermissionsChecker? = null
    /**
     * Request code 0 is shared with PersonalActivity, so returning from either also runs the
     * tab-restore branch in onActivityResult.
     */
    private var REQUEST_CODE = 0
    private var mPermissionsCheckerTag = true
    private fun startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, *PERMISSIONS)
    }

    override fun onResume() {
        super.onResume()
        // On API 23 and later, a disabled GPS provider sends the user to location settings with
        // request code 3; permissions are then checked on return in onActivityResult. When GPS is
        // on, missing permissions open PermissionsActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (mPermissionsChecker!!.lacksPermissions(*PERMISSIONS)) {
                    startPermissionsActivity()
                }
            } else {
                val intent = Intent()
                intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                startActivityForResult(intent, 3) // 设置完成后返回到原来的界面
            }
        }
        // isFirstUV limits the new-member check to once per app session for a logged-in user.
        if (BaseApplication.isLogIn && BaseApplication.isFirstUV) {
            mainlInPre.cleckMemberInfo(this)
            BaseApplication.isFirstUV = false
        }
    }

    override fun onDestroy() {
        insctence = null
        EventBusUtils.unregister(this)
        myHuiFuService?.let { unbindService(it) }
        InitLoginingDlg.unInitLoginingDlg()
        super.onDestroy()
        // subscribe is lateinit and unassigned when the cached-list branch ran, so the try absorbs
        // the access exception in that case.
        try {
            subscribe.unsubscribe()
        } catch (e: Exception) {

        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Several request codes share this method. parseActivityResult yields null for codes that
        // are not a scan, so only scan results enter this block.
        val result = IntentIntegrator.parseActivityResult(
                requestCode, resultCode, data)
        if (result != null) {
            if (result.contents != null) {
                try {
                    // The scanned text must be JSON holding "sn" and "carId"; any parse failure,
                    // or a missing key, shows the invalid-code toast.
                    val codeJson = JSONObject(result.contents)
                    val bundle = Bundle()
                    bundle.putInt("GongXiangBaseActivityTag", 5)
                    bundle.putString("sn", codeJson.getString("sn"))
                    bundle.putLong("shareCarId", codeJson.getLong("carId"))
                    openActivity(GongXiangBaseActivity::class.java, false, bundle)
                } catch (e: Exception) {
                    showToast("无效二维码")
                }
            }
        }

        // Without result data, leaving route planning resets to the first tab, clears nearby items
        // and restarts polling. The method then returns, so the branches below run only when data
        // is non-null.
        if (data == null) {
            if (BaseApplication.tabTag == "出行规划") {
                tab.getTabAt(0)!!.select()//选中数据、
                EventBusUtils.post(ArrayList<FindListEnt>(), "TailoredFragmentTag", 501)
                startFindAroundSearch(0)
            }
            return
        } else {
            if (requestCode == 101) {
                // The destination comes from SearchActivity's extras, with 0.0 when a coordinate
                // is absent; the start point is the current fix and its address.
                val latng = BaiduMapUtils.getLatng(data.getDoubleExtra("latitude", 0.0), data.getDoubleExtra("longitude", 0.0))
                val option = RouteParaOption()
                        .startPoint(BaiduMapUtils.getLatng(BaseApplication.bdLocation!!))
                        .startName(BaseApplication.bdLocation!!.addrStr)
                        .endPoint(latng)
                        .endName(data.getStringExtra("city"))
                //打开百度地图客户端并驾车路线检索
                try {
                    BaiduMapRoutePlan.openBaiduMapDrivingRoute(option, this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (BaseApplication.tabServiceTag != -1) {
                    tab.getTabAt(0)!!.select()//选中数据
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
            // On API 22 and later, a denial reported by PermissionsActivity closes this screen.
            if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                finish()

            }
        if (requestCode == 0) {
            if (BaseApplication.tabServiceTag != -1) {
                tab.getTabAt(BaseApplication.tabServiceTag)!!.select()//选中数据
            }
        }

        if (requestCode == 3) {
            // After the location settings screen returns, missing permissions again open
            // PermissionsActivity.
            if (mPermissionsChecker!!.lacksPermissions(*PERMISSIONS)) {
                startPermissionsActivity()
                mPermissionsCheckerTag = false
            }
        }


    }

    inner class MyServiceConnection : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {

        }


        /**
         * Asks the recovery service for a trip in progress for the stored member id; the binder is
         * cast to MyHuiFuService.MyBinder.
         */
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val memberInfo = JSONObject()
            memberInfo.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
            (service as MyHuiFuService.MyBinder).findMemberDuringTrip(this@MainActivity, memberInfo)

        }

    }


    override fun err(t: String) {
    }

    override fun getView(): Int = R.layout.activity_main


    override fun initData() {
    }

    companion object {
        /**
         * Shared across instances: the live activity reference, the presenter returned by
         * createPresenter, and the permissions checked in onResume and passed to
         * PermissionsActivity.
         */
        var insctence: MainActivity? = null
        var mainlInPre = MainlInPre()
        var PERMISSIONS = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION
        )// 手动添加权限
    }


}
