/*
 * Sets up process-wide state at startup and tracks which activities are alive. onCreate stores the
 * application, a Handler and the application context in companion fields. It then configures crash
 * handling, the upgrade module, the map SDK, push, the image picker and speech, and restores the
 * server addresses, token and login flag from preferences. Because it registers itself as the
 * lifecycle listener, each activity created afterwards is pushed onto a stack and removed when
 * destroyed. finishActivity and currentActivity work from the top of that stack, and other code
 * reads and writes the companion fields directly.
 */
package com.example.administrator.gongxiang1.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.support.multidex.MultiDex
import android.support.multidex.MultiDexApplication
import android.util.Log

import com.baidu.location.BDLocation
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.example.administrator.gongxiang1.MainActivity
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.fragment.httpEnty.FindListEnt
import com.example.administrator.gongxiang1.service.GeTuiIntentService
import com.example.administrator.gongxiang1.service.GeTuiPushService
import com.example.administrator.gongxiang1.utils.universalutils.BaiDuYuYinUtils
import com.example.administrator.gongxiang1.utils.universalutils.GlideImageLoader
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import com.example.mv.PickerConfig
import com.example.mv.SImagePicker
import com.igexin.sdk.PushManager
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.vise.baseble.ViseBluetooth
import com.vise.baseble.utils.CrashHandler

import java.util.Stack

import org.json.JSONObject

import rx.Observable
import rx.schedulers.Schedulers

open class BaseApplication : MultiDexApplication(), Application.ActivityLifecycleCallbacks {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Live activities, oldest at the bottom; filled by onActivityCreated and emptied by
     * onActivityDestroyed or finishActivity.
     */
    private val activities = Stack<Activity>()

    /**
     * Returns the stack itself rather than a copy, so changes a caller makes also change the
     * tracked set.
     */
    fun getActivityStack(): Stack<Activity> {
        return activities
    }

    private fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    private fun removeActivity(activity: Activity?) {
        if (activity != null) {
            activities.remove(activity)
        }
    }

    /**
     * The activity is removed before finish is called, so when onActivityDestroyed fires later it
     * finds nothing left to remove for this entry.
     */
    fun finishActivity(activity: Activity?) {
        if (activity != null) {
            removeActivity(activity)
            activity.finish()
        }
    }

    /**
     * The most recently created activity that is still tracked; lastElement throws
     * NoSuchElementException when the stack is empty.
     */
    val currentActivity: Activity
        get() = activities.lastElement()

    /**
     * Finishes the newest tracked activity and returns quietly on an empty stack, which reading
     * currentActivity would not.
     */
    fun finishActivity() {
        if (activities.isEmpty()) {
            return
        }
        finishActivity(activities.lastElement())
    }

    override fun onCreate() {
        super.onCreate()
        // The companion fields are assigned first because later steps read them: the preference
        // reads use context and the image picker config uses insctence.
        insctence = this
        handler = Handler()
        context = applicationContext
        ViseBluetooth.getInstance().init(this)

        CrashHandler.getInstance().init(applicationContext)

        /***** Beta高级设置 */

        /**
         * true表示app启动自动初始化升级模块
         */
        Beta.autoInit = true

        /**
         * true表示初始化时自动检查升级
         */
        Beta.autoCheckUpgrade = true

        /**
         * 设置升级检查周期为60s，60s内SDK不重复向后台请求策略
         */
        Beta.upgradeCheckPeriod = 60 * 1000

        /**
         * 设置启动延时为3s，APP启动3s后初始化SDK，避免影响APP启动速度
         */
        Beta.initDelay = (3 * 1000).toLong()

        /**
         * 设置通知栏大图标，largeIconId为项目中的图片资源;
         */
        Beta.largeIconId = R.mipmap.icon

        /**
         * 设置状态栏小图标，smallIconId为项目中的图片资源id;
         */
        Beta.smallIconId = R.mipmap.icon

        /**
         * 设置更新弹窗默认展示的banner，defaultBannerId为项目中的图片资源Id,
         * 当后台配置的banner拉取失败时显示
         */
        Beta.defaultBannerId = R.mipmap.icon

        /**
         * 设置sd卡的Download为更新资源保存目录;
         * 后续更新资源会保存在此目录
         */
        Beta.storageDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        /**
         * 点击过确认的弹窗在APP下次启动自动检查更新时会再次显示;
         */
        Beta.showInterruptedStrategy = true

        /**
         * 只允许在MainActivity上显示更新弹窗，其他activity上不显示弹窗;
         */
        Beta.canShowUpgradeActs.add(MainActivity::class.java)

        // The Beta settings above are assigned before this call so they are already in place when
        // the SDK starts; the third argument is false.
        Bugly.init(applicationContext, APP_ID, false)

        SDKInitializer.initialize(applicationContext)
        // Map coordinates use BD09LL, latitude and longitude in the map SDK's own datum.
        SDKInitializer.setCoordType(CoordType.BD09LL)
        SDKInitializer.setHttpsEnable(true)

        /* 注册Activity生命周期回调 */
        registerActivityLifecycleCallbacks(this)

        // A stored address overrides the default. If the preference is null or empty, IP keeps its
        // current value, and WebIP is set to a literal equal to its field default.
        var ip = SharedPreferenceUtil.readFromPreference(context, "IP")
        IP = if (ip.isNullOrEmpty()) IP else ip!!
        ip = SharedPreferenceUtil.readFromPreference(context, "WebIP")
        WebIP = if (ip.isNullOrEmpty()) "https://scm.example-server.example" else ip!!
        var mToken = SharedPreferenceUtil.readFromPreference(context, "token")
        // With no stored token, the field is reset to the same literal as its declaration.
        token = if (mToken.isNullOrEmpty()) "123456" else mToken!!
        isLogIn = SharedPreferenceUtil.readBooleanFromPreference(context, "isLogIn")
        PushManager.getInstance().initialize(this.applicationContext, GeTuiPushService::class.java)
        PushManager.getInstance().registerPushIntentService(this.applicationContext, GeTuiIntentService::class.java)

        SImagePicker.init(PickerConfig.Builder().setAppContext(insctence)
                .setImageLoader(GlideImageLoader())
                .build())
        // Speech setup runs on a new thread so onCreate does not wait for it. No observeOn is set,
        // so the result is written to isInitYuYin from that background thread, and the field reads
        // -1 until then.
        Observable.create(Observable.OnSubscribe<Int> { subscriber ->
            subscriber.onNext(BaiDuYuYinUtils.baiduYuYinInit(this@BaseApplication))
        }).subscribeOn(Schedulers.newThread()).subscribe { integer ->
            isInitYuYin = integer
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        // The platform calls onTerminate only in emulated processes, so on devices the callbacks
        // stay registered for the life of the process.
        unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityDestroyed(activity: Activity?) {
        removeActivity(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
        Log.i("Activity", "onActivitySaveInstanceState$activity====$outState")
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        // Each new activity goes on top, so the top of the stack is always the newest one still
        // alive.
        addActivity(activity!!)
    }

    override fun onActivityPaused(activity: Activity?) {

    }

    override fun onActivityResumed(activity: Activity?) {

    }

    override fun onActivityStarted(activity: Activity?) {

    }

    override fun onActivityStopped(activity: Activity?) {

    }

    companion object {
        /**
         * 此类主要用于获取全局变量
         */

        lateinit var context: Context
        /**
         * Assigned in onCreate; reading either lateinit field before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var insctence: BaseApplication
        var handler: Handler? = null//程序全局handler
        var bdLocation: BDLocation? = null//全局百度位置信息对象
        /*获取当前定位城市*/
        var city: String? = ""
        //首页中间tab定位、选择操作的tag
        var tabTag = ""
        /*首页服务类型tabTag*/
        var tabServiceTag:Int = -1
        /*首页服务类型tabTag*/
        var tabServiceTypeTag:Int = -1
        /*用于是否从验证页跳到更换手机页面，成功后跳回用户中心tag*/
        var verificationTag = ""
        var isLogIn: Boolean = false/*是否登录*/
        var findList: MutableList<FindListEnt>? = null/*服务类型对象*/
        var findListJson: JSONObject? = null/*服务类型JSON对象*/
        var isOrderTag: Boolean = false /*用于判断是否接单*/
        var getVersionTag = true /*用于判断是否访问服务端获取最新版本信息*/
        var appId = ""/*百度地图用户ID*/
        var isTabTag = true/*用于判断是否点击服务项，选择*/
        var renZhengTag: Boolean = false/*判断是否为认证跳转进入*/
        var isNewUser: Boolean = false/*判断是否为新用户登录*/
        var isFirstUV: Boolean = true/*判断是否友盟统计轨迹头*/
        var token = "123456"
        var currentVolume: Int? = 0 /*当前音量*/
        /**
         * -1 means speech initialisation has not finished; otherwise it holds whatever
         * baiduYuYinInit returned.
         */
        var isInitYuYin: Int = -1/*-1未初始化完成*/
        /**
         * Default server addresses, which onCreate may replace with values saved in preferences.
         */
        var IP = "https://api.example-server.example"
        var WebIP = "https://scm.example-server.example"
        var APP_CHANNEL = "DEBUG"
        /**
         * Passed to Bugly.init in onCreate.
         */
        var APP_ID = "YOUR_BUGLY_APP_ID"/*Bugly应用ID*/
    }
}
