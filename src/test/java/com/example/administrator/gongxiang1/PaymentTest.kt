/*
 * Takes a trip from its return through to payment. returnedTrip() has the stub server settle a
 * 90-minute trip; payment() launches the home screen, which must open the payment screen by
 * itself; and pay() taps a method and confirms its dialog. Each test then checks the order status,
 * the member's wallet and the toast. Status 203 is what the order keeps while unpaid, and 400 is
 * what it gets once paid.
 */
package com.example.administrator.gongxiang1

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.example.administrator.gongxiang1.activity.activity.EvaluateActivity
import com.example.administrator.gongxiang1.activity.activity.ForResponseActivity
import com.example.administrator.gongxiang1.fragment.fragment.ZhiFuFragment
import com.example.administrator.gongxiang1.fragment.httpEnty.Coupon
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.Member
import stubserver.Order
import stubserver.areaAt
import stubserver.parsePoint
import stubserver.returnCar
import stubserver.wallet
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** A member logged in on this device whose 90-minute trip on car 1 (rule 1) was returned and awaits payment. */
fun AppTest.returnedTrip(): Triple<Member, Order, Double> {
    val (m, o) = tripInUse(90)
    synchronized(server.state) {
        // Returns the car at its own recorded position, into the area found there. The !! fails
        // when the car has no position or the point lies in no area. The third value is the
        // server's total, which the tests use as the expected cost.
        val car = server.state.car(1)!!
        val p = parsePoint(car.position)!!
        return Triple(m, o, server.returnCar(o, m, car, server.state.areaAt(car, p)!!, p).total)
    }
}

/** J23: from the start, a returned trip opens the payment screen; paying by balance, points, WeChat or Alipay. */
class PaymentTest : AppTest() {
    /** The payment screen is a singleton that keeps the coupon chosen for an earlier order: start as a fresh process. */
    @Before
    fun noCouponChoiceLeft() {
        // Both the sticky events and the fragment singleton outlive a test in this process, so
        // both are reset.
        EventBus.getDefault().removeAllStickyEvents()
        ZhiFuFragment.insctence = ZhiFuFragment()
    }

    /** From the start: the home screen finds the unpaid trip and opens its payment, which shows the server's cost. */
    private fun payment(cost: Double): ForResponseActivity {
        launch(MainActivity::class.java)
        // peek leaves the started intent in place, so follow() below can still take it.
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == ForResponseActivity::class.java.name }
        val pay = follow() as ForResponseActivity
        // The total shows with two decimals: a cost of 90.0 reads 90.00元.
        idleUntil { pay.findViewById<TextView>(R.id.zhifu_fragment_heji_tv).text == "%.2f元".format(cost) }
        return pay
    }

    /** Taps a way to pay and confirms it in the dialog. */
    private fun pay(pay: ForResponseActivity, way: Int) {
        tap(pay.findViewById(way))
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.queren_tv).performClick()
        // Waits until the loading dialog has gone before the caller checks the server.
        idleUntil { !InitLoginingDlg.isShowing() }
    }

    @Test
    fun aCouponLowersTheCostAndTheBalancePaysIt() {
        val (m, order, cost) = returnedTrip()
        synchronized(server.state) { server.wallet(m).balance = 200.0 }
        val pay = payment(cost)
        tap(pay.findViewById(R.id.zhifu_fragment_youhuijuan_rl))
        idleUntil { "新人专享券" in texts(pay) }
        val rows = pay.findViewById<RecyclerView>(R.id.youhuijuan_f_rlv)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { (it.tag as Coupon).name == "新人专享券" }.performClick()
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yhj_queren_tv))
        // The 新人专享券 takes 10 off, so a cost of 90.00 becomes 80.00元.
        idleUntil { pay.findViewById<TextView>(R.id.zhifu_fragment_heji_tv)?.text == "%.2f元".format(cost - 10) }
        pay(pay, R.id.zhifu_fragment_yue_s)
        assertEquals(400, order.status)
        // In that example, the balance drops from 200.0 to 120.0.
        assertEquals(200.0 - (cost - 10), server.wallet(m).balance, 0.001)
        // A successful payment goes on to the rating screen for this order's id.
        val rate = shadowOf(app).nextStartedActivity
        assertEquals(EvaluateActivity::class.java.name, rate.component!!.className)
        assertEquals(order.id, rate.getLongExtra("memberOrderId", -1))
    }

    @Test
    fun aBalanceTooSmallIsRefusedAndPointsPayWhenTheyCoverIt() {
        val (m, order, cost) = returnedTrip()
        // A balance of 1.0 cannot cover the cost, while 5000 points can.
        synchronized(server.state) { server.wallet(m).balance = 1.0; server.wallet(m).integral = 5000 }
        val pay = payment(cost)
        pay(pay, R.id.zhifu_fragment_yue_s)
        assertEquals("余额不足，请选择其他支付方式", toast())
        // The refusal leaves both the order and the balance as they were.
        assertEquals(203, order.status)
        assertEquals(1.0, server.wallet(m).balance, 0.0)
        pay(pay, R.id.zhifu_fragment_jifen_s)
        assertEquals(400, order.status)
        // Points are the cost times ten, rounded: a cost of 90.00 takes 900 points, leaving 4100.
        assertEquals(5000 - Math.round(cost * 10).toInt(), server.wallet(m).integral)
        assertEquals("支付成功，使用${Math.round(cost * 10)}个积分", toast())
    }

    @Test
    fun weChatWithoutItsAppAndAlipayLeaveTheOrderUnpaidUntilTheProviderNotifies() {
        val (_, order, cost) = returnedTrip()
        val pay = payment(cost)
        // Without the WeChat app, the order stays at 203.
        pay(pay, R.id.zhifu_fragment_weixin_s)
        assertEquals(203, order.status)
        // Snapshots the trade numbers known before Alipay, so the one it creates can be picked out
        // by single() below, which fails unless exactly one is new.
        val before = synchronized(server.state) { server.state.payments.keys.toSet() }
        pay(pay, R.id.zhifubao_fragment_s)
        // The Alipay step ends with 用户取消, and no rating screen is started.
        idleUntil { toast() == "用户取消" }
        assertEquals(203, order.status)
        assertNull(shadowOf(app).nextStartedActivity)
        val tradeNo = synchronized(server.state) { (server.state.payments.keys - before).single() }
        // Plays the provider's notification: a POST with the trade number, the amount formatted to
        // two decimals, and TRADE_SUCCESS. Only after it does the order become paid, with
        // paymentType "2".
        val notify = URL("${server.url}/alipayNotify?out_trade_no=$tradeNo&total_amount=" + URLEncoder.encode("%.2f".format(cost), "UTF-8") +
            "&trade_status=TRADE_SUCCESS").openConnection() as HttpURLConnection
        notify.requestMethod = "POST"
        assertEquals(200, notify.responseCode)
        assertEquals(400, order.status)
        assertEquals("2", order.paymentType)
    }
}
