/*
 * Walks the map's 报修 help centre through its fuel and charging reimbursement screens, using
 * OrdersAppTest's helpers for launching, the help centre and the image picker. finishedTrip() puts
 * one paid order straight into the server state. The tests then claim against it, are refused
 * without a trip, or read a record added beforehand. The server's refuelRecords list is where a
 * submitted claim must end up.
 */
package com.example.administrator.gongxiang1

import android.widget.EditText
import android.widget.TextView
import com.example.administrator.gongxiang1.fragment.fragment.Gx_JiaYou_BaoXiao_Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubserver.Order
import stubserver.RefuelRecord

/** J29 claim a fuel / charging reimbursement for a finished trip, J30 my reimbursement orders; from the map's 报修. */
class ReimbursementTest : OrdersAppTest() {
    /** The shared claim screen would keep the trip and photo a previous test picked. */
    @Before
    fun freshClaimScreen() {
        // Replacing the singleton starts each test with an empty claim.
        Gx_JiaYou_BaoXiao_Fragment.insctence = Gx_JiaYou_BaoXiao_Fragment()
    }

    /** A finished, paid trip of the member in car 1 (京A·D1001). */
    private fun finishedTrip(memberId: Long) = synchronized(server.state) {
        // Always order id 1 and number GX1. Each test calls this at most once, so the ids cannot
        // clash.
        Order(1, "GX1", memberId, 1, 1, "timely", "2024-05-10 09:00:00", 0.0).apply {
            createDate = appointmentTime; status = 400; paymentStatus = "paid"; paymentType = "4"; amount = 36.5; endDate = "2024-05-10 10:00:00"
            server.state.orders.add(this)
        }
    }

    @Test
    fun claimAReimbursementForAFinishedTrip() {
        val m = loginAs()
        val trip = finishedTrip(m.id)
        launchMain()
        val help = helpCentre()
        tap(help.findViewById(R.id.gx_bangzhu_jiayou_tv))
        // Opens the trip list, picks the trip's row and confirms it. The summary then shows the
        // plate, two spaces and the start time.
        tap(help.findViewById(R.id.gx_jiayou_baoxiao_xingcheng_tv))
        idleUntil { "京A·D1001" in texts(help) }
        tap(help.findViewById(R.id.gx_baoxiao_xingcheng_itme_view_rl))
        tap(help.findViewById(R.id.gx_baoxiao_xing_cheng_bt))
        idleUntil { "京A·D1001  2024-05-10 09:00:00" in texts(help) }
        // The amount 120.5 comes back on the stored record as 120.50.
        help.findViewById<EditText>(R.id.gx_jiayou_baoxiao_jine_et).setText("120.5")
        help.findViewById<EditText>(R.id.gx_jiayou_baoxiao_beizhu_et).setText("加满一箱")
        tap(help.findViewById(R.id.gx_jiayou_baoxiao_tupian_iv))
        // The tapped picture opens the picker, which is answered with one file named receipt.
        pick(help, "receipt")
        tap(help.findViewById(R.id.gx_jiayou_baoxiao_btn))
        idleUntil { toast() == "报销已提交，请等待审核" }
        val r = synchronized(server.state) { server.state.refuelRecords.single() }
        assertEquals(listOf(trip.id, m.id), listOf(r.orderId, r.memberId))
        // A new claim is stored with status "0".
        assertEquals(listOf("京A·D1001", "120.50", "加满一箱", "0"), listOf(r.licenseNumber, r.amount, r.explanation, r.status))
        // The picture was uploaded: its URL without the server address is a stored file's key.
        assertTrue(server.state.files.containsKey(r.pictureUrl1.removePrefix(server.url)))
    }

    @Test
    fun aClaimNeedsATrip() {
        finishedTrip(loginAs().id)
        launchMain()
        val help = helpCentre()
        tap(help.findViewById(R.id.gx_bangzhu_jiayou_tv))
        // Submitting before choosing a trip is refused with a toast.
        tap(help.findViewById(R.id.gx_jiayou_baoxiao_btn))
        assertEquals("请选择需要加油/充电报销的行程", toast())
        tap(help.findViewById(R.id.gx_jiayou_baoxiao_xingcheng_tv))
        idleUntil { "京A·D1001" in texts(help) }
        // Confirming the list without tapping a row is refused the same way, and nothing reaches
        // the server.
        tap(help.findViewById(R.id.gx_baoxiao_xing_cheng_bt))
        assertEquals("请选择需要加油/充电报销的行程", toast())
        assertTrue(server.state.refuelRecords.isEmpty())
    }

    @Test
    fun myReimbursementOrdersAndADetail() {
        val m = loginAs()
        val trip = finishedTrip(m.id)
        synchronized(server.state) {
            // An empty saved file serves as the record's photo. The record's empty explanation
            // shows as 无备注 in the detail.
            val photo = server.saveFile(ByteArray(0), "jpg")
            server.state.refuelRecords.add(RefuelRecord(1, m.id, trip.id, "京A·D1001", "120.50", "", photo, "2024-05-11 08:00:00"))
        }
        launchMain()
        val help = helpCentre()
        // Lists my claims with their amounts; tapping one opens its detail.
        tap(help.findViewById(R.id.gx_bangzhu_baoxiao_tv))
        idleUntil { "报销金额：120.50元" in texts(help) }
        tap(help.findViewById(R.id.gx_jiayou_dingdan_ll))
        idleUntil { "无备注" in texts(help) }
        assertEquals("京A·D1001", help.findViewById<TextView>(R.id.gx_jiayou_baoxiao_xq_chepaihao_tv).text.toString())
        assertEquals("120.50", help.findViewById<TextView>(R.id.gx_jiayou_baoxiao_xq_jine_tv).text.toString())
    }
}
