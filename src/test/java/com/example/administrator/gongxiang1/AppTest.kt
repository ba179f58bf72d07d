package com.example.administrator.gongxiang1

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import com.example.administrator.gongxiang1.service.MyHuiFuService
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubserver.Member
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil

/** Base of the app's tests: starts screens as the app does, drives the main looper, reads the screen. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app get() = RuntimeEnvironment.getApplication()!!
    val server get() = TestApp.server
    private val controllers = ArrayList<ActivityController<out Activity>>()

    @Before
    fun grantDevice() {
        // The screens ignore a tap within 400 ms of the last one (real time); their singleton fragments keep that
        // time from the test before, so a new test starts past it.
        Thread.sleep(450)
        shadowOf(app).grantPermissions(*MainActivity.PERMISSIONS)
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The system hands a bound local service its binder: the app's own MyHuiFuService.
        val service = Robolectric.buildService(MyHuiFuService::class.java).create().get().also { huiFu = it }
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MyHuiFuService::class.java),
                service.onBind(Intent(app, MyHuiFuService::class.java)))
    }

    private var huiFu: MyHuiFuService? = null

    @After
    fun closeScreens() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        huiFu?.onUnbind(null) // the system's part once the last client unbound: its polling stops
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T {
        val c = Robolectric.buildActivity(cls, intent).setup()
        controllers.add(c)
        return c.get()
    }

    /** Starts the activity the app asked for last, as the system would. */
    fun follow(): Activity {
        val intent = shadowOf(app).nextStartedActivity ?: error("no activity was started")
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** Runs the main looper (and lets background calls finish) until cond holds. */
    fun idleUntil(timeoutMs: Long = 10000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            if (System.currentTimeMillis() > end) error("condition not met in ${timeoutMs} ms; screen: ${texts()}")
            Thread.sleep(10)
        }
    }

    /**
     * A member already logged in on this device, as a past /passwordLogin left it: the server knows the member and
     * its token, and the app has stored the login the way it stores every login (SharedPreferenceUtil.writeInfoSp).
     */
    fun loginAs(mobile: String = "13900139000", password: String = "12345678"): Member {
        val m = synchronized(server.state) {
            val m = server.state.members.firstOrNull { it.mobile == mobile } ?: server.state.newMember(mobile, password)
            server.state.newToken(m)
            m
        }
        SharedPreferenceUtil.writeInfoSp(HttpInEnty<Data>().apply {
            code = 200
            data = Data().apply { id = m.id; this.mobile = m.mobile; nickName = m.nickname; headUrl = ""; token = m.token }
        })
        return m
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The texts shown on screen (every visible TextView of the activity's window), top to bottom. */
    fun texts(activity: Activity? = controllers.lastOrNull()?.get()): List<String> {
        val root = activity?.window?.decorView ?: return emptyList()
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
