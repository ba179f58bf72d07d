/*
 * Drives the personal centre's order screen against the stub server. order() writes orders
 * straight into the server state, openMyOrders() taps through to the order screen, and each test
 * then waits on the texts the screen loads. The first tab (order_type_rb1) is the one that lists
 * the open order, and the second (order_type_rb2) lists the finished ones with their amounts.
 * Every test logs in first, so the orders it adds belong to the member shown.
 */
package com.example.administrator.gongxiang1

import android.view.View
import android.widget.TextView
import com.example.administrator.gongxiang1.activity.activity.GongXiangBaseActivity
import com.example.administrator.gongxiang1.activity.activity.OrderTypeActivity
import com.example.administrator.gongxiang1.activity.activity.PersonalActivity
import com.example.administrator.gongxiang1.fragment.fragment.OderTypeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.Order

/** J25 my orders (ongoing and completed) and J26 an order's violations, from the personal centre's 订单. */
class OrdersTest : OrdersAppTest() {
    /** The shared fragment would bring back the tab a previous test left checked (its saved view state). */
    @Before
    fun freshOrderScreen() {
        // Replacing the singleton before each test drops that saved view state, so openMyOrders()
        // opens on the first tab.
        OderTypeFragment.insctence = OderTypeFragment()
    }

    /**
     * Adds an order under the state's lock with the next free id. With orders 1 and 2 present, the
     * new one gets id 3 and number GX3; on an empty list it gets id 1.
     */
    private fun order(memberId: Long, carId: Long, status: Int, start: String, end: String? = null, amount: Double = 0.0) =
        synchronized(server.state) {
            val id = (server.state.orders.maxOfOrNull { it.id } ?: 0L) + 1
            Order(id, "GX$id", memberId, carId, 1, "timely", start, 0.0).apply {
                this.status = status
                createDate = start
                endDate = end
                // Only status-400 orders get the paid fields. paymentType "4" is what the rows
                // later show as 余额.
                if (status == 400) { paymentStatus = "paid"; paymentType = "4"; this.amount = amount }
                server.state.orders.add(this)
            }
        }

    /** Personal centre → 订单 → 共享汽车: the order screen on its first tab. */
    private fun openMyOrders(): OrderTypeActivity {
        val personal = launch(PersonalActivity::class.java)
        tap(personal.findViewById(R.id.plf_dingdan_tv))
        tap(personal.findViewById(R.id.order_for_gongxiangche_tv))
        return follow() as OrderTypeActivity
    }

    @Test
    fun myOrdersListOpenAndFinishedTrips() {
        val m = loginAs()
        val open = order(m.id, 3, 202, "2024-07-01 08:00:00")
        order(m.id, 1, 400, "2024-05-10 09:00:00", "2024-05-10 10:00:00", 36.5)
        order(m.id, 2, 400, "2024-04-01 09:00:00", "2024-04-01 10:00:00", 18.0)
        val screen = openMyOrders()
        // The plate of car 3, the open order's car, appears once the first tab's list has arrived.
        idleUntil { "京A·D1003" in texts(screen) }
        assertEquals("共享汽车", screen.findViewById<TextView>(R.id.order_type_title_tv).text)
        tap(screen.findViewById(R.id.yuyue_item_ll))
        val trip = follow()
        assertTrue(trip is GongXiangBaseActivity)
        // The open order's row leads to the trip screen, which loads that order's number.
        idleUntil { "订单号：${open.orderNum}" in texts(trip) }

        // The second tab lists the two status-400 orders with their amounts.
        tap(screen.findViewById(R.id.order_type_rb2))
        idleUntil { texts(screen).containsAll(listOf("36.5元", "18.0元")) }
        assertTrue("支付方式：余额-36.5 元" in texts(screen))
    }

    @Test
    fun aCancelledOrderInARowThatShowedAPaidOneShowsNoPaymentAndOpensNothing() {
        val m = loginAs()
        order(m.id, 1, 400, "2024-05-10 09:00:00", "2024-05-10 10:00:00", 36.5)
        order(m.id, 2, 400, "2024-04-01 09:00:00", "2024-04-01 10:00:00", 18.0)
        val screen = openMyOrders()
        tap(screen.findViewById(R.id.order_type_rb2))
        idleUntil { "18.0元" in texts(screen) }
        tap(screen.findViewById(R.id.order_type_rb1))
        // The status-300 order is added and the tab is tapped while holding the state's lock, so
        // the list the tap requests already holds it.
        synchronized(server.state) { // the rows show the list kept from before until the server answers
            order(m.id, 3, 300, "2024-06-01 09:00:00")
            tap(screen.findViewById(R.id.order_type_rb2))
        }
        idleUntil { "已取消" in texts(screen) }
        val row = textView(screen, "已取消").parent as View
        // The row found by its 已取消 text must carry no payment type, even though it may be a row
        // that earlier showed a paid order's 余额.
        assertEquals("", row.findViewById<TextView>(R.id.otype_adapter_zhifu_leixing_tv).text.toString())
        tap(row.findViewById(R.id.otype_adapter_itme_ll))
        // Tapping that row starts no screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun noOrdersSaysSo() {
        loginAs()
        openMyOrders()
        // With no orders at all, the screen answers with a toast instead of rows.
        idleUntil { toast() == "暂无订单记录" }
    }

    @Test
    fun violationsOfAFinishedOrder() {
        val m = loginAs()
        order(m.id, 1, 400, "2024-05-10 09:00:00", "2024-05-10 10:00:00", 36.5)
        val screen = openMyOrders()
        tap(screen.findViewById(R.id.order_type_rb2))
        idleUntil { "36.5元" in texts(screen) }
        // The finished row's violation link opens a list, which is expected to show this violation
        // for the car 1 order.
        tap(screen.findViewById(R.id.otype_adapter_weizhang_tv))
        val list = follow()
        idleUntil { "违反禁止标线指示" in texts(list) }
    }

    @Test
    fun anOrderWithoutViolationsSaysSo() {
        val m = loginAs()
        // The same steps on car 2's order end in a toast instead of a list.
        order(m.id, 2, 400, "2024-06-01 09:00:00", "2024-06-01 10:00:00", 18.0)
        val screen = openMyOrders()
        tap(screen.findViewById(R.id.order_type_rb2))
        idleUntil { "18.0元" in texts(screen) }
        tap(screen.findViewById(R.id.otype_adapter_weizhang_tv))
        follow()
        idleUntil { toast() == "该订单没有违章记录" }
    }
}
