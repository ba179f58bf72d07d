/*
 * Covers returning the car from the trip screen. tripInUse() puts an in-use order for car 1 into
 * the server state, and PaymentTest's returnedTrip() builds on it too. tripScreen() then reaches
 * that trip's screen from the home banner. A return checks the device position against the return
 * areas, takes two photos through the camera intent, each uploaded to the server, and its final
 * confirm has the server settle the trip and the app open payment.
 */
package com.example.administrator.gongxiang1

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.example.administrator.gongxiang1.activity.activity.ForResponseActivity
import com.example.administrator.gongxiang1.fragment.fragment.Gx_XingChengFragment
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.Member
import stubserver.Order
import stubserver.settlements
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

/** A member logged in on this device whose timely trip on car 1 (rule 1) started [minutes] ago and is in use. */
fun AppTest.tripInUse(minutes: Long): Pair<Member, Order> {
    val m = loginAs()
    synchronized(server.state) {
        // The start lies 30 seconds short of [minutes] ago: for 90, it is 89.5 minutes before the
        // call.
        val start = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() - minutes * 60000 + 30000))
        val o = Order(1, "GX1", m.id, 1, 1, "timely", start, 0.0)
        server.state.orders.add(o)
        // Car 1 is marked status 2 along with the order; after a return, the test expects 0.
        server.state.car(1)!!.status = 2
        return m to o
    }
}

/** From the start: the home banner of the trip in use opens the trip screen. */
fun AppTest.tripScreen(): Activity {
    val main = launch(MainActivity::class.java)
    idleUntil { Gx_XingChengFragment.insctence.isResumed }
    main.findViewById<View>(R.id.gx_xiangqing_ll).performClick()
    val trip = follow()
    // The trip screen has loaded the order once 用车中 appears among its texts.
    idleUntil { "用车中" in texts(trip).joinToString() }
    return trip
}

/** J20: the trip screen's 还车: inside a return area, with the two photos, the trip ends and the payment opens. */
class ReturnCarTest : AppTest() {
    @After
    fun defaultPosition() {
        // Clears the position set by the refused-return test, so later tests see the default.
        System.clearProperty("location.latitude")
        System.clearProperty("location.longitude")
    }

    @Before
    fun mediaStore() {
        // Registers MediaScanner under MediaStore's authority, so the app's MediaStore calls reach
        // it in this test.
        Robolectric.setupContentProvider(MediaScanner::class.java, MediaStore.AUTHORITY)
    }

    private fun photo(trip: Activity, popup: View, id: Int) {
        Thread.sleep(400)
        popup.findViewById<View>(id).performClick()
        // The photo slot starts a camera intent. The test writes an 8×8 JPEG to its EXTRA_OUTPUT
        // path and answers RESULT_OK.
        val camera = shadowOf(app).nextStartedActivity
        val out = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        FileOutputStream(File(out.path!!)).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val before = server.state.files.size
        shadowOf(trip).receiveResult(camera, Activity.RESULT_OK, null)
        // Each photo must be uploaded before the next step: the stored file count has to grow and
        // the loading dialog has to close.
        idleUntil { synchronized(server.state) { server.state.files.size > before } && !InitLoginingDlg.isShowing() }
    }

    @Test
    fun returningInsideAnAreaEndsTheTripAndShowsTheCost() {
        val (_, order) = tripInUse(90)
        val trip = tripScreen()
        trip.findViewById<View>(R.id.gx_yongche_huanche_bt).performClick()
        idleUntil { shadowOf(app).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(app).latestPopupWindow.contentView
        photo(trip, popup, R.id.yanche_pop_qian_iv)
        photo(trip, popup, R.id.yanche_pop_hou_iv)
        Thread.sleep(400)
        popup.findViewById<View>(R.id.yanche_pop_yongche_iv).performClick()
        // Confirming the return settles the trip, and the order waits at 203 while payment opens.
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == ForResponseActivity::class.java.name }
        assertEquals(203, order.status)
        val pay = follow() as ForResponseActivity
        val minutes = server.settlements[order.id]!!.minutes
        // Expected cost from the settled minutes, with hours rounded up. For 90 minutes: 10 + 2 ×
        // 30 + 30 × 0.5 + 5 = 90.00.
        val cost = 10.0 + (minutes + 59) / 60 * 30.0 + maxOf(0L, minutes - 60) * 0.5 + 5.0
        idleUntil { pay.findViewById<TextView>(R.id.zhifu_fragment_heji_tv).text == "%.2f元".format(cost) }
        assertEquals(0, server.state.car(1)!!.status)
    }

    @Test
    fun returningOutsideAnyAreaIsRefused() {
        // A point outside every return area. The dialog refuses the return, and the order stays at
        // 202.
        System.setProperty("location.latitude", "39.9500")
        System.setProperty("location.longitude", "116.3000")
        val (_, order) = tripInUse(30)
        val trip = tripScreen()
        trip.findViewById<View>(R.id.gx_yongche_huanche_bt).performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("该位置不在还车区域内，请将车辆停入附近还车点后再还车",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertEquals(202, order.status)
    }
}
