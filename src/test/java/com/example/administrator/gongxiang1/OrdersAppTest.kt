package com.example.administrator.gongxiang1

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.example.administrator.gongxiang1.fragment.fragment.CarSharingFragment
import com.example.administrator.gongxiang1.fragment.fragment.DiTuBackFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** Steps the order, service and reimbursement tests share: screens the test ends, the map's 报修, the host's image picker. */
abstract class OrdersAppTest : AppTest() {
    @get:Rule
    val tmp = TemporaryFolder()
    private val screens = LinkedHashMap<Activity, ActivityController<out Activity>>()

    @After
    fun closeOwnScreens() {
        screens.values.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        screens.clear()
    }

    /** Starts a screen whose return and end the test plays as the system would (see [finished]). */
    fun <T : Activity> startScreen(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().also { screens[it.get()] = it }.get()

    /** Like follow(), with the started screen's end played by [finished]. */
    fun startNext(): Activity {
        val intent = shadowOf(app).nextStartedActivity ?: error("no activity was started")
        @Suppress("UNCHECKED_CAST")
        return startScreen(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** The system's part when a screen finishes: it is destroyed, and the one below it comes back. */
    fun finished(top: Activity, below: Activity? = null) {
        screens.remove(top)?.pause()?.stop()?.destroy()
        below?.let { screens[it]!!.pause().resume() }
    }

    /** The visible TextView showing exactly this text. */
    fun textView(activity: Activity, text: String): TextView {
        fun find(v: View): TextView? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        return find(activity.window.decorView) ?: error("no \"$text\" on screen: ${texts(activity)}")
    }

    /** The map home, ready for its buttons (the open-order check has answered). */
    fun launchMain(): MainActivity {
        val main = launch(MainActivity::class.java)
        idleUntil { CarSharingFragment.insctence.isAdded && !DiTuBackFragment.isFindMemberUnderwayOrderOk }
        return main
    }

    /** The map's 报修: the help centre. */
    fun helpCentre(): Activity {
        tap(CarSharingFragment.insctence.requireView().findViewById(R.id.car_sharing_f_baoxiu_iv))
        return startNext()
    }

    /** Answers the image picker the screen opened with pictures (real PNG files). */
    fun pick(activity: Activity, vararg names: String) {
        val req = shadowOf(activity).nextStartedActivityForResult
        shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_PICK, req.intent.action)
        val paths = names.map { picture(File(tmp.root, "$it.jpg")).path }
        shadowOf(activity).receiveResult(req.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("EXTRA_RESULT_SELECTION", ArrayList(paths)))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
