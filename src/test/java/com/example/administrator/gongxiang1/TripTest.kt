/*
 * Drives booking from a car's details screen to the trip screen and checks the orders and car
 * state that the in-process server records. reserve opens a car, taps reserve and waits for
 * GX_YongCheFragment to be resumed with "已预约，待用车". This gives later steps a trip screen to work
 * on. Orders are looked up by member id under server.state's lock, and statuses are compared as
 * the numbers the server stores.
 */
package com.example.administrator.gongxiang1

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.support.v7.widget.RecyclerView
import android.widget.CheckBox
import android.widget.ListView
import com.example.administrator.gongxiang1.activity.activity.CancellationActivity
import com.example.administrator.gongxiang1.fragment.fragment.GX_YongCheFragment
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import kotlinx.android.synthetic.main.fragment_gx__che_xiangqing.*
import kotlinx.android.synthetic.main.fragment_gx__yong_che.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.Order
import java.io.File

/** J17 reserve, J18 use now with inspection photos, J19 network car control, J22 cancel: from a car's details to the trip screen. */
class TripTest : AppTest() {
    private fun reserve(carId: Long): Activity {
        val a = openCar(carId)
        tap(a.gx_xiangqing_yuyue_tv)
        idleUntil { GX_YongCheFragment.insctence.isResumed && "已预约，待用车" in texts(a) }
        return a
    }

    @Test
    fun aVerifiedMemberReservesACar() {
        val m = member(verified = true, deposit = true)
        val a = reserve(1)
        val order = synchronized(server.state) { server.state.orders.single { it.memberId == m.id } }
        assertEquals(201, order.status)
        assertTrue(texts(a).containsAll(listOf("车牌：京A·D1001", "订单号：${order.orderNum}")))
        // Reserving sets the car's status to 1. aReservationIsCancelledWithAReason expects it back
        // at 0 after a cancel.
        assertEquals(1, server.state.car(1)!!.status) // no longer offered to others
    }

    /** 立即用车 → the yanche_pop photo slots (the camera writes each picture where the app asked) → trip screen 5502. */
    @Test
    fun usingACarNowTakesTheInspectionPhotosFirst() {
        // Registers MediaScanner as the provider for the MediaStore authority, which the app's
        // photo capture uses.
        Robolectric.setupContentProvider(MediaScanner::class.java, MediaStore.AUTHORITY)
        val m = member(verified = true, deposit = true)
        val a = openCar(1)
        tap(a.gx_xiangqing_zhuanche_tv)
        tap(popup().findViewById(R.id.yanche_pop_yongche_iv))
        // Using the car before any photo is taken is refused with a toast.
        assertEquals("请先上传照片", toast())
        for (slot in listOf(R.id.yanche_pop_qian_iv, R.id.yanche_pop_hou_iv)) {
            tap(popup().findViewById(slot))
            val req = shadowOf(a).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, req.intent.action)
            // The test writes a picture at the EXTRA_OUTPUT path the app asked for and then
            // replies RESULT_OK with an empty intent. The app therefore finds the photo at its own
            // path rather than in the reply.
            picture(File(req.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!))
            shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, Intent())
            // Waits until InitLoginingDlg is no longer showing before the next slot is tapped.
            idleUntil { !InitLoginingDlg.isShowing() }
        }
        tap(popup().findViewById(R.id.yanche_pop_yongche_iv))
        idleUntil { GX_YongCheFragment.insctence.isResumed && "用车中" in texts(a) }
        val order = synchronized(server.state) { server.state.orders.single { it.memberId == m.id } }
        assertEquals(listOf(202, "timely"), listOf(order.status, order.transportWay))
        // The two photo slots end up under these keys on the order.
        assertTrue(order.photos.keys.containsAll(listOf("pickup.panorama", "pickup.side")))
    }

    /** The trip screen's buttons over the network: the first unlock starts the trip; lock; horn. */
    @Test
    fun theTripScreenControlsTheCarOverTheNetwork() {
        val m = member(verified = true, deposit = true)
        val a = reserve(1)
        val car = server.state.car(1)!!
        // The first unlock on a reserved order starts the trip. The order moves from 201 to 202,
        // and the car is unlocked.
        tap(a.gx_yongche_kaisuo_tv)
        idleUntil { a.gx_yongche_zhuangtai_tv.text.startsWith("用车中") }
        assertEquals(listOf(202, false), synchronized(server.state) { listOf(server.state.orders.single { it.memberId == m.id }.status, car.locked) })
        tap(a.gx_yongche_guansuo_tv)
        idleUntil { toast() == "锁车成功" }
        // car is the server's own object, so its lock flag is read again after the toast.
        assertTrue(car.locked)
        tap(a.gx_yongche_xunche_tv)
        idleUntil { toast() == "鸣笛成功" }
        assertEquals(1, server.state.orders.single { it.memberId == m.id }.hornCount)
    }

    /** 取消 on the trip screen → CancellationActivity 5600 → a reason → the order ends, the car is free, home. */
    @Test
    fun aReservationIsCancelledWithAReason() {
        val m = member(verified = true, deposit = true)
        val a = reserve(1)
        tap(a.gx_yongche_quxiao_bt)
        val c = follow() as CancellationActivity
        val lv = c.findViewById<ListView>(R.id.activity_cancella_lv)
        // Waits until the list holds as many reasons as the server has. populateItems then lays
        // out child views so that getChildAt(1) is not null.
        idleUntil { lv.adapter != null && lv.adapter.count == server.state.cancelReasons.size }
        shadowOf(lv).populateItems()
        lv.performItemClick(lv.getChildAt(1), 1, lv.adapter.getItemId(1))
        tap(c.findViewById(R.id.cancell_ok_btn))
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        val order = synchronized(server.state) { server.state.orders.single { it.memberId == m.id } }
        // Compared as one string: the order's status, the reason id chosen at position 1, and the
        // car's status back at 0.
        assertEquals("[300, 2, 0]", listOf(order.status, order.cancelReasonId, server.state.car(1)!!.status).toString())
    }

    /** 无忧险 (optional): the order carries its price only while the screen's own box is ticked, whichever rule is chosen. */
    @Test
    fun theOrderCarriesTheOptionalInsuranceOnlyWhenTicked() {
        val m = member(verified = true, deposit = true)
        reserve(1) // the first rule, 无忧险 left unticked
        val first = synchronized(server.state) { server.state.orders.single { it.memberId == m.id } }
        assertEquals(0.0, first.insurancePrice, 0.0)
        // Ends the first order and frees car 1 on the server so the member has no open order when
        // booking again. closeScreens then leaves that car's screens.
        synchronized(server.state) { first.status = 300; server.state.car(1)!!.status = 0 }
        closeScreens()

        val a = openCar(2)
        val rules = a.findViewById<RecyclerView>(R.id.gx_che_xiangqing_jifei_rlv)
        // Car 2 shows two pricing rules, and the second one is picked.
        idleUntil { rules.childCount == 2 }
        tap(rules.getChildAt(1).findViewById(R.id.gx_che_xiangqing_jifei_tv))
        // The insurance row reuses the rule item layout, so its tappable text is found by the same
        // id.
        tap(a.gx_che_xq_wuyouxian_ll.findViewById(R.id.gx_che_xiangqing_jifei_tv))
        assertTrue(a.gx_che_xq_wuyouxian_ll.findViewById<CheckBox>(R.id.gx_xiangqing_jifei_cheked).isChecked)
        tap(a.gx_xiangqing_yuyue_tv)
        idleUntil { server.state.orders.size == 2 }
        val second = server.state.orders.last()
        // The second order carries car 2, rule 2 and an insurance price of 10.0.
        assertEquals(listOf<Any?>(2L, 2L, 10.0), listOf(second.carId, second.ruleId, second.insurancePrice))
    }

    @Test
    fun aSecondBookingWhileOneIsOpenIsRefused() {
        val m = member(verified = true, deposit = true)
        synchronized(server.state) {
            // Seeds an open order on car 3 and marks car 3 taken, so the member already has an
            // unfinished order.
            server.state.orders.add(Order(1, "GX1", m.id, 3, 1, "appointment", "2024-01-01 10:00:00", 0.0))
            server.state.car(3)!!.status = 1
        }
        val a = openCar(1)
        tap(a.gx_xiangqing_yuyue_tv)
        idleUntil { toast() == "您有未完成的订单，请先完成该订单" }
        // The refused booking leaves car 1 at status 0.
        assertEquals(0, server.state.car(1)!!.status)
    }
}
