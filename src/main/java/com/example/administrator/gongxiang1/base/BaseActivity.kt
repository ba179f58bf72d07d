/*
 * Gives every screen that extends it an MVP presenter, bar colors, push-notification handling and
 * a shared login dialog. onCreate sets the layout from getView, creates and attaches the
 * presenter, then runs initView and initData; onDestroy detaches the presenter. A push listener
 * registered in onCreate speaks an alert on arrival and routes a clicked notification to the main
 * or login screen. The companion Tag, written on each resume, lets that click handler tell whether
 * MainActivity was the last screen resumed.
 */
package com.example.administrator.gongxiang1.base

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.Window

import com.example.administrator.gongxiang1.MainActivity
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.service.GeTuiIntentService
import com.example.administrator.gongxiang1.service.MessageCliked
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.uiutils.ToastUtils
import com.example.administrator.gongxiang1.utils.uiutils.UiUtils
import com.example.administrator.gongxiang1.utils.universalutils.BaiDuYuYinUtils
import com.github.zackratos.ultimatebar.UltimateBar
import com.igexin.sdk.message.GTNotificationMessage

/**
 * The activity itself is cast to V when attached, so subclasses must implement V.
 */
abstract class BaseActivity<V, T : BasePresenter<V>> : FragmentActivity(), View.OnClickListener {
    lateinit var activity: Activity

    /**
     * Starts at 0, so the first click always passes isFastClick.
     */
    private var lastClickTime: Long = 0
    var mPresenter: T? = null
    private var isSpeak = true

    private val MIN_DELAY_TIME: Int = 400

    abstract fun createPresenter(): T

    protected abstract fun getView(): Int

    protected abstract fun initView(savedInstanceState: Bundle?)

    protected abstract fun initData()

    companion object {
        var Tag: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        activity = this
        UltimateBar.newColorBuilder()
                .statusColor(UiUtils.getColor(R.color.colr_21))
                .applyNav(true)
                .navColor(UiUtils.getColor(R.color.mainTopBg))
                .build(activity)
                .apply()
        //要兼容7.0及其以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
            builder.detectFileUriExposure()
        }
        // A MainActivity brought to the front finishes and returns before any layout, presenter or
        // listener is set up, so mPresenter stays null and onDestroy skips detachView.
        if (javaClass.simpleName == MainActivity::class.java.simpleName) {
            if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
                finish()
                return
            }
        }
        setContentView(getView())
        mPresenter = createPresenter()
        if (mPresenter != null) {
            // The presenter is attached to this activity, cast to V, before initView and
            // initData run.
            mPresenter!!.attachView(this as V)
        }
        initView(savedInstanceState)
        initData()
        // 推送通知的到达与点击处理
        GeTuiIntentService.setOnNotificationMessageClicked(object : MessageCliked {
            override fun messageArrived(message: GTNotificationMessage?) {

                if (BaseApplication.isInitYuYin == 0) {
                    // isSpeak allows one spoken alert per resume. It is cleared here and set back
                    // in onResume, and speech only runs when isInitYuYin is 0.
                    if (isSpeak) {
                        isSpeak = false
                        BaiDuYuYinUtils.speak("您有新的维护订单啦")
                    }
                }

            }

            override fun massageCliked(message: GTNotificationMessage) {

                // Both branches pass flags true, so the target starts in a cleared new task.
                if (BaseApplication.isLogIn) {
                    if (MainActivity::class.java.simpleName != Tag) {
                        openActivity(MainActivity::class.java, true, null)
                    }
                } else {
                    openActivity(LogInActivity::class.java, true, null)
                }
            }

        })

    }

    /**
     * Returns true, and records the time, only when at least 400 ms have passed since the last
     * accepted click. With lastClickTime 1000, a click at 1300 gives 300 and returns false,
     * keeping 1000; a click at 1400 returns true.
     */
    fun isFastClick(): Boolean {
        var flag = false
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = currentClickTime
            flag = true
        }
        return flag
    }

    fun showToast(msg: String?) {
        // Null or empty messages become a fixed network-error text, so callers can pass a server
        // message as is.
        ToastUtils.showShortToast(this, if (msg == null || msg.isEmpty()) "网络异常，请稍后重试" else msg)
    }

    override fun onResume() {
        super.onResume()
        BaseActivity.Tag = javaClass.simpleName
        isSpeak = true
        try {
            // The dialog is set up when none exists or it is not showing; exceptions are ignored
            // so resume continues.
            if (InitLoginingDlg.mLogIningDlg == null) {
                InitLoginingDlg.initLoginingDlg(this)
            }
            if (!InitLoginingDlg.isShowing()){
                InitLoginingDlg.initLoginingDlg(this)
            }

        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        // onPause closes a visible dialog and releases it, so each onResume sets it up again.
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        InitLoginingDlg.unInitLoginingDlg()


    }

    /**
     * With flags true the target becomes the only activity in a new task; a non-null bundle is
     * copied in as extras.
     */
    fun openActivity(targetActivityClass: Class<*>, flags: Boolean, bundle: Bundle?) {
        val intent = Intent(this, targetActivityClass)
        if (flags) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mPresenter != null) {
            mPresenter!!.detachView()
        }
    }

    /**
     * Same intent setup, but started for a result under request code code.
     */
    fun openActivity(targetActivityClass: Class<*>, flags: Boolean, code: Int, bundle: Bundle?) {
        val intent = Intent(this, targetActivityClass)
        if (flags) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, code)
    }


    fun uploadFragmentView(framLayoutId: Int, instance: Fragment, isBackSta: Boolean) {
        val fm = supportFragmentManager
        var index = fm.backStackEntryCount
        if (index >= 0) {
            // The inclusive range runs index + 1 times: with 2 entries it pops three times, and a
            // pop on an empty stack returns false.
            for (i in 0..index) {
                fm.popBackStackImmediate()
            }
        }
        val transaction = fm.beginTransaction()
        // A new fragment replaces the container's content, with an optional back-stack entry; an
        // added one is only shown. executePendingTransactions applies the commit at once.
        if (!instance.isAdded) {
            transaction.replace(framLayoutId, instance)
            if (isBackSta) {
                transaction.addToBackStack(null)
            }
            transaction.commitAllowingStateLoss()
            fm.executePendingTransactions()
        } else {
            transaction.show(instance).commitAllowingStateLoss()
            supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Adds without removing other fragments, touching the back stack or executing pending
     * transactions.
     */
    fun addFragmentView(framLayoutId: Int, instance: Fragment) {
        if (!instance.isAdded) {
            supportFragmentManager.beginTransaction().add(framLayoutId, instance).commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().show(instance).commitAllowingStateLoss()
        }
    }


}
