/*
 * Walks the wallet's invoice flow: picking paid trips, filling and confirming the invoice form,
 * then reading the invoice history and one invoice's details. paidTrip writes a paid order and its
 * wallet trip straight into the server state, so the screens load them as if the payment had
 * happened. invoiceIntent reaches the invoice screen through the home menu and the wallet and
 * returns the intent without starting it. The tests either launch that intent or build the
 * activity by hand to control its lifecycle. Results are checked on screen and in the wallet's
 * receipts on the server.
 */
package com.example.administrator.gongxiang1

import android.content.Intent
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.example.administrator.gongxiang1.activity.activity.InvoiceActivity
import com.example.administrator.gongxiang1.activity.activity.InvoiceTypeActivity
import com.example.administrator.gongxiang1.fragment.fragment.HistoryInvoiceFragment
import kotlinx.android.synthetic.main.activity_invoice.*
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.Member
import stubserver.Order
import stubserver.Receipt
import stubserver.Trip
import stubserver.nextWalletId
import stubserver.wallet
import stubserver.now

/** J47 an electronic invoice for paid trips and J48 the invoice history, from the wallet's 开具发票 (InvoiceTypeActivity 0). */
class InvoiceTest : AppTest() {
    /** A share-car trip returned and paid, as the payment domain leaves it (the order and the wallet's trip). */
    private fun paidTrip(m: Member, amount: Double): Trip = synchronized(server.state) {
        // Ids continue after the largest order id, starting at 1 when there are no orders, so each
        // call makes a distinct order.
        val id = (server.state.orders.maxOfOrNull { it.id } ?: 0L) + 1
        val o = Order(id, "GX$id", m.id, 1, 1, "timely", now(), 0.0)
        // Status 400 with paymentStatus paid is a returned, paid trip, and amount is what the
        // invoice total later adds up.
        o.status = 400; o.paymentStatus = "paid"; o.amount = amount
        server.state.orders.add(o)
        // The wallet trip reuses the order's id, so a receipt's orderIds can be compared with the
        // wallet's trip ids.
        Trip(o.id, o.orderNum, 2, "国贸", "望京", amount, true, now()).also { server.wallet(m).trips.add(it) }
    }

    /** 我的 → 钱包 → 开具发票: the screen the wallet asks for. */
    private fun invoiceIntent(): Intent {
        launch(MainActivity::class.java).main_home_menu.performClick()
        val personal = follow()
        tap(personal.findViewById(R.id.plf_qianbao_tv))
        tap(personal.findViewById(R.id.my_wallet_fapiao_tv))
        // The last tap asks for the invoice screen; its intent is taken off the queue and handed
        // back unstarted, so each caller chooses how to run it.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun invoicesTwoPaidTripsWhichAreThenNoLongerOffered() {
        val m = loginAs()
        paidTrip(m, 30.0); paidTrip(m, 12.5)
        // Built by hand so the test can later pause and resume it to reload the list of trips.
        val screen = Robolectric.buildActivity(InvoiceTypeActivity::class.java, invoiceIntent()).setup()
        try {
            val type = screen.get()
            idleUntil { type.findViewById<View?>(R.id.order_for_gongxiangche_tv) != null }
            assertEquals("开具发票", type.findViewById<TextView>(R.id.invoice_type_title_tv).text.toString())
            tap(type.findViewById(R.id.order_for_gongxiangche_tv))
            // Two rows mean both paid trips are offered, and each row is a CheckBox.
            idleUntil { type.findViewById<LinearLayout?>(R.id.stroke_order_ll)?.childCount == 2 }
            val list = type.findViewById<LinearLayout>(R.id.stroke_order_ll)
            (0 until 2).forEach { (list.getChildAt(it) as CheckBox).isChecked = true }
            tap(type.findViewById(R.id.stroke_order_next_btn))
            val invoice = follow() as InvoiceActivity
            // 30.0 plus 12.5 gives the 42.5 the form shows as its total.
            assertEquals("42.5", invoice.invoice_activity_jine_tv.text.toString())
            invoice.invoice_a_taitou_et.setText("张三")
            invoice.invoice_activity_neirong_et.setText("客运服务费")
            invoice.invoice_activity_youxiang_et.setText("zs@example.com")
            tap(invoice.invoice_activity_ok_btn)
            // The confirm popup is a window of its own.
            val popup = WindowManagerGlobal.getInstance().windowViews.last { it.findViewById<View?>(R.id.invoice_activity_window_ok_btn) != null }
            // With a personal title the confirm popup shows this notice in place of a tax number.
            assertEquals("属非企业单位,无税号", popup.findViewById<TextView>(R.id.queren_win_fapiao_shuihao).text.toString())
            tap(popup.findViewById(R.id.invoice_activity_window_ok_btn))
            // The form finishes once the server has taken the invoice, so from here the receipt
            // can be read.
            idleUntil { invoice.isFinishing }
            val r = server.wallet(m).receipts.single()
            // receiptTitle personage is how the receipt records a personal, non-enterprise title.
            assertEquals(listOf("张三", "personage", "客运服务费", "zs@example.com"), listOf(r.invoiceTitle, r.receiptTitle, r.invoiceContent, r.mail))
            assertEquals(42.5, r.amountMoney, 1e-9)
            // The receipt covers every trip in the wallet, in the wallet's order.
            assertEquals(server.wallet(m).trips.map { it.id }, r.orderIds)

            // Resuming reloads the trips; both now belong to a receipt, so none is offered and the
            // list is emptied.
            screen.pause().resume()
            idleUntil { toast() == "暂无可开票行程" }
            assertEquals(0, list.childCount)
        } finally {
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun invoiceFormChecks() {
        val m = loginAs()
        val t = paidTrip(m, 30.0)
        val invoice = launch(InvoiceActivity::class.java, Intent(app, InvoiceActivity::class.java)
            .putParcelableArrayListExtra("memberOrderListEntList", arrayListOf(
                com.example.administrator.gongxiang1.fragment.httpEnty.MemberOrderListEnt().apply { id = t.id; favourablePrice = t.amount }))
            .putExtra("favourablePrices", t.amount).putExtra("serviceTypeId", 2))
        // The form is checked in order: title and content, then mail, then the tax number once the
        // enterprise title is chosen; each submit stops at the first gap and toasts it.
        tap(invoice.invoice_activity_ok_btn)
        assertEquals("请填写完整的信息", toast())
        invoice.invoice_a_taitou_et.setText("某某公司")
        invoice.invoice_activity_neirong_et.setText("客运服务费")
        tap(invoice.invoice_activity_ok_btn)
        assertEquals("请填写邮箱地址", toast())
        invoice.invoice_activity_youxiang_et.setText("co@example.com")
        // rb1 picks the enterprise title, which shows the tax number row and makes it required.
        invoice.invoice_activity_rb1.performClick()
        assertEquals(View.VISIBLE, invoice.invoice_activity_shuihao_ll.visibility)
        tap(invoice.invoice_activity_ok_btn)
        assertEquals("请填写税号", toast())
        // Every submit failed a check, so no receipt reached the server.
        assertTrue(server.wallet(m).receipts.isEmpty())
    }

    @Test
    fun historyListsTheInvoiceAndItsDetailShowsItsFieldsAndOrders() {
        val m = loginAs()
        val a = paidTrip(m, 30.0)
        val b = paidTrip(m, 12.5)
        synchronized(server.state) {
            // The receipt is written directly with an enterprise title and tax number, and both
            // trips point back to it by receiptId, so the history and the details can link them.
            val r = Receipt(nextWalletId().toInt(), 2, "electronicInvoice", "某某公司", "enterprise", "91110000123456789X",
                "客运服务费", "co@example.com", 42.5, now(), listOf(a.id, b.id))
            server.wallet(m).receipts.add(r)
            a.receiptId = r.id; b.receiptId = r.id
        }
        val type = launch(InvoiceTypeActivity::class.java, invoiceIntent())
        // The history tab becomes visible only once the screen has loaded, so it is tapped only
        // after that.
        idleUntil { type.findViewById<View>(R.id.actvity_invoice_type_lishifapiao_tv).visibility == View.VISIBLE }
        tap(type.findViewById(R.id.actvity_invoice_type_lishifapiao_tv))
        idleUntil { "已开票" in texts(type) }
        assertTrue(texts(type).containsAll(listOf("开票历史", "42.5", "共享汽车")))
        tap(type.findViewById(R.id.his_invoice_yikaipiao_tv))
        val detail = follow()
        // Each order line joins orderNum, the start and end places and the amount with two spaces;
        // orderNum is GX plus the id, as paidTrip made it.
        idleUntil { texts(detail).containsAll(listOf("某某公司", "企业单位", "91110000123456789X", "客运服务费", "co@example.com",
            "42.5元", "已开票", "GX${a.id}  国贸-望京  30.0元", "GX${b.id}  国贸-望京  12.5元")) }
    }

    @Test
    fun noInvoicesSaysSo() {
        loginAs()
        val type = launch(InvoiceTypeActivity::class.java, invoiceIntent())
        idleUntil { type.findViewById<View>(R.id.actvity_invoice_type_lishifapiao_tv).visibility == View.VISIBLE }
        tap(type.findViewById(R.id.actvity_invoice_type_lishifapiao_tv))
        // With no receipts, the history fragment toasts 暂无开票记录 once it is up.
        idleUntil { HistoryInvoiceFragment.insctence.isResumed && toast() == "暂无开票记录" }
    }
}
