/*
 * Checks the home map and what the home screen does with a trip or maintenance job still open.
 * openHome waits until markers are on the map, and markerSns reads each marker's sn from the
 * ShareCar parcel in its extra info. openOrder puts an order of a given way and status into the
 * server state and sets car 2's status to suit that way. banner and started then read what the
 * home screen shows or which activity it starts. Location properties a test sets are cleared
 * afterwards.
 */
package com.example.administrator.gongxiang1

import android.app.Activity
import org.robolectric.Robolectric
import com.baidu.mapapi.map.MapView
import com.example.administrator.gongxiang1.activity.activity.ForResponseActivity
import com.example.administrator.gongxiang1.activity.activity.GongXiangBaseActivity
import com.example.administrator.gongxiang1.fragment.fragment.CarSharingFragment
import com.example.administrator.gongxiang1.fragment.fragment.Gx_XingChengFragment
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCar
import kotlinx.android.synthetic.main.fragment_car_sharing.view.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.MaintOrder
import stubserver.Order
import stubserver.maint
import stubserver.now

/** J8 the cars near me on the map, with the notice and the maintainer button; J9 resuming an unfinished trip. */
class CarMapTest : AppTest() {
    @After
    fun defaultLocation() {
        System.clearProperty("location.latitude")
        System.clearProperty("location.longitude")
    }

    /**
     * Each marker carries its car as a ShareCar under the key ShareCar; the double !! fails the
     * test if a marker has none.
     */
    private fun MainActivity.markerSns() =
        findViewById<MapView>(R.id.ditu_map).map.markers.map { it.extraInfo.getParcelable<ShareCar>("ShareCar")!!.shareCar!!.sn }

    private fun openHome(): MainActivity {
        val main = launch(MainActivity::class.java)
        // Markers appear after the fragment resumes, so waiting on isResumed alone could read an
        // empty map.
        idleUntil { CarSharingFragment.insctence.isResumed && main.markerSns().isNotEmpty() }
        return main
    }

    @Test
    fun theMapShowsTheCarsNearMeAndTheNotice() {
        loginAs()
        val main = openHome()
        // Compared as sets because the order of markers on the map carries no meaning.
        assertEquals(setOf("GX0001", "GX0002", "GX0003", "GX0004", "GX0005"), main.markerSns().toSet())
        idleUntil { texts(main).contains(server.state.notice) }
        // An unverified member sees the maintainer button as 认证为维护人员.
        assertTrue(texts(main).contains("认证为维护人员"))
    }

    @Test
    fun noCarNearSaysSo() {
        loginAs()
        // No car in the data lies near 40.5,116.0, so the map stays empty and the home screen
        // toasts.
        System.setProperty("location.latitude", "40.5")
        System.setProperty("location.longitude", "116.0")
        val main = launch(MainActivity::class.java)
        idleUntil { toast() == "周边暂无共享汽车" }
        assertTrue(main.markerSns().isEmpty())
    }

    @Test
    fun aVerifiedMaintainerIsOfferedMaintenance() {
        // With all three authentication flags at 1, the button reads 去维护车辆（已通过认证）.
        loginAs().apply { authentication = "1"; driversAuthentication = "1"; cardAuthentication = "1" }
        val main = openHome()
        idleUntil { texts(main).contains("去维护车辆（已通过认证）") }
    }

    @Test
    fun theButtonsWaitForTheUnderwayOrderAnswer() {
        loginAs()
        // Built by hand rather than with launch so the test drives its lifecycle and can destroy
        // it in finally even when an assertion fails.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            idleUntil { CarSharingFragment.insctence.isResumed && texts(home.get()).contains("认证为维护人员") }
            // After the resume the underway-order answer is pending again, so a click right away
            // is refused with 正在初始化，请稍后 and starts nothing.
            home.pause().resume()
            CarSharingFragment.insctence.view!!.car_sharing_f_liebiao_iv.performClick()
            assertEquals("正在初始化，请稍后", toast())
            assertEquals(null, shadowOf(app).nextStartedActivity)
        } finally {
            home.pause().stop().destroy()
        }
    }

    private fun openOrder(way: String, status: Int): Order {
        val m = loginAs()
        return Order(1, "GX1", m.id, 2, 1, way, now(), 0.0).also {
            it.status = status
            server.state.orders.add(it)
            // A timely order's car gets status 2 and an appointment's car status 1, so the car's
            // state matches the order's way.
            server.state.car(2)!!.status = if (way == "timely") 2 else 1
        }
    }

    private fun banner(main: Activity): String? {
        idleUntil { Gx_XingChengFragment.insctence.isResumed }
        return Gx_XingChengFragment.insctence.view!!.findViewById<android.widget.TextView>(R.id.gx_xing_cheng_jine_tv).text.toString()
    }

    @Test
    fun aBookedTripShowsItsBanner() {
        openOrder("appointment", 201)
        assertEquals("待用车", banner(launch(MainActivity::class.java)))
    }

    @Test
    fun aTripInUseShowsTheFeeSoFar() {
        openOrder("timely", 202)
        val fee = banner(launch(MainActivity::class.java))!!
        // The fee so far is yuan with or without decimals, such as ￥12 or ￥12.5; a mismatch prints
        // the fee as the message.
        assertTrue(fee, fee.matches(Regex("￥\\d+(\\.\\d+)?")))
    }

    private fun started(): android.content.Intent {
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        // Peeking waits without consuming, and nextStartedActivity then takes the intent off the
        // queue.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aReturnedTripGoesToPayment() {
        openOrder("timely", 203)
        launch(MainActivity::class.java)
        val pay = started()
        assertEquals(ForResponseActivity::class.java.name, pay.component!!.className)
        // A returned trip (status 203) must open ForResponseActivity with tag 2007.
        assertEquals(2007, pay.getIntExtra("ForResponseActivityTag", 0))
    }

    @Test
    fun anUnderwayMaintenanceGoesToItsTrip() {
        val m = loginAs()
        // An open maintenance order for this member makes the home screen jump to
        // GongXiangBaseActivity with tag 9.
        server.maint.orders.add(MaintOrder(1, "WH1", m.id, 1, 3, "清洁", 20.0, now(), now()))
        launch(MainActivity::class.java)
        val trip = started()
        assertEquals(GongXiangBaseActivity::class.java.name, trip.component!!.className)
        assertEquals(9, trip.getIntExtra("GongXiangBaseActivityTag", 0))
    }
}
