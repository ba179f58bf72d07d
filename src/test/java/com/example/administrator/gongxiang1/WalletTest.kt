/*
 * Exercises the wallet screens end to end through the real UI against the in-process server,
 * checking what they show, the toasts they raise and the records left in `server.wallet`. Each
 * test first seeds a member (`loginAs` or `richMember`), always changing `server.state` inside
 * `synchronized(server.state)`. It then opens the screens, polls with `idleUntil` until the loaded
 * text appears, and asserts. `freshScreens` runs before every test because two fragments are held
 * in static fields and would otherwise carry one test's loaded data into the next.
 */
package com.example.administrator.gongxiang1

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.example.administrator.gongxiang1.activity.activity.InvoiceTypeActivity
import com.example.administrator.gongxiang1.activity.activity.PersonalActivity
import com.example.administrator.gongxiang1.fragment.fragment.Gx_ShouKuanMaFragment
import com.example.administrator.gongxiang1.fragment.fragment.Gx_YvE_XiangQiang_Fragment
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.AccountRecord
import stubserver.IntegralRecord
import stubserver.Member
import stubserver.Order
import stubserver.Payment
import stubserver.RefundAccount
import stubserver.depositPaid
import stubserver.nextWalletId
import stubserver.wallet
import stubserver.now

/** J40-J46: the wallet from the personal centre (balance, withdrawal, refund account, deposit, coupons, points). */
class WalletTest : AppTest() {
    @get:Rule
    val tmp = TemporaryFolder()

    /** The screens that keep what they loaded in their fields start as a fresh start of the app has them. */
    @Before
    fun freshScreens() {
        // A new fragment replaces the previous test's one; `withdrawalChecks` waits on this
        // instance's `isResumed`, so it must be the one the page attaches.
        Gx_YvE_XiangQiang_Fragment.insctence = Gx_YvE_XiangQiang_Fragment()
        // Waited on by `openRefundAccount` and by the save test's `isAdded` check.
        Gx_ShouKuanMaFragment.instance = Gx_ShouKuanMaFragment()
    }


    /**
     * This is a non-null `View`, so it throws if the id is not in the current layout; it is used
     * only for views expected to be there.
     */
    private fun Activity.view(id: Int): View = findViewById(id)

    /**
     * A missing view or null text gives "", so `idleUntil` conditions can poll before a screen has
     * loaded without throwing.
     */
    private fun Activity.text(id: Int): String = findViewById<TextView?>(id)?.text?.toString() ?: ""

    /** A logged-in member with 50 yuan, a 99-yuan deposit paid through the provider, the gift coupons and 120 points. */
    private fun richMember(balance: Double = 50.0): Member {
        val m = loginAs()
        // All seeding happens under the same lock the other tests take when they touch
        // `server.state`.
        synchronized(server.state) {
            val w = server.wallet(m)
            w.balance = balance
            // This "+50.00" recharge line is what the balance history later shows next to the
            // withdrawal.
            w.accountRecords.add(AccountRecord(nextWalletId(), "recharge", "+50.00", now()))
            w.integral = 120
            w.integralRecords.add(IntegralRecord("+120", now(), "行程奖励"))
            // The 99-yuan payment is what the wallet shows as "99.0元" and what the deposit refund
            // returns.
            server.depositPaid(Payment("dep1", m.id, 99.0, "deposit", 1L).apply { paid = true })
            // Members created by `loginAs` alone lack this flag and paid deposit, and they get the
            // pay-your-deposit toast instead.
            m.cashPledgeAuthentication = "1"
        }
        return m
    }

    /** Personal centre (as the home menu opens it) → 钱包, the wallet loaded. */
    private fun openWallet(): PersonalActivity {
        val personal = launch(PersonalActivity::class.java)
        tap(personal.view(R.id.plf_qianbao_tv))
        // The balance text and the deposit list fill separately; waiting on both keeps tests from
        // reading an empty deposit row.
        idleUntil { personal.text(R.id.my_wallet_f_yue_tv).isNotEmpty() && personal.view(R.id.my_wallet_yanjin_rlv).visibility == View.VISIBLE }
        return personal
    }

    @Test
    fun walletShowsBalancePointsCouponsAndDeposit() {
        richMember()
        val personal = openWallet()
        // Points and coupons can arrive after the balance, so the test waits again before reading
        // them.
        idleUntil { personal.text(R.id.my_wallet_f_jifen_tv) == "120" && "新人专享券" in texts(personal) }
        val shown = texts(personal)
        // A 50.0 balance is shown with two decimals.
        assertEquals("50.00", personal.text(R.id.my_wallet_f_yue_tv))
        // The deposit appears as the Double 99.0 followed by 元.
        assertTrue(shown.containsAll(listOf("新人专享券", "新人5元券", "99.0元", "退押金")))
    }

    @Test
    fun withdrawsWithinTheBalanceAndSeesItInTheHistory() {
        val m = richMember()
        synchronized(server.state) { server.wallet(m).refundAccount = RefundAccount("alipay", "pay@example.com", "/files/qr.png") }
        val personal = openWallet()
        tap(personal.view(R.id.my_wallet_fragmet_yue_xiangqiang_tv))
        // The balance page is driven by hand so that it can resume when the withdrawal page goes back to it.
        val historyScreen = Robolectric.buildActivity(InvoiceTypeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        try {
            val history = historyScreen.get()
            idleUntil { history.findViewById<TextView?>(R.id.gx_yve_xiang_qing_tv)?.text.toString() == "50.00" }
            tap(history.view(R.id.gx_yve_tx_f))
            // Waits until the withdrawal button has started the next activity before following it.
            idleUntil { shadowOf(app).peekNextStartedActivity() != null }
            val withdraw = follow()
            idleUntil { withdraw.findViewById<View?>(R.id.tixian_jine_et) != null }
            // 20 of the 50 available.
            withdraw.findViewById<TextView>(R.id.tixian_jine_et).text = "20"
            tap(withdraw.view(R.id.gx_ti_xian_bt))
            idleUntil { withdraw.isFinishing }
            assertEquals("提现申请已提交", toast())
            // 50 − 20 leaves 30 on the server.
            assertEquals(30.0, server.wallet(m).balance, 1e-9)
            assertEquals(20.0, server.wallet(m).withdrawals.single().paymoney, 1e-9)

            // Resuming the page makes it load again, so the new balance and the "-20.00" line
            // appear.
            historyScreen.pause().resume()
            idleUntil { history.text(R.id.gx_yve_xiang_qing_tv) == "30.00" && "-20.00" in texts(history) }
            assertTrue(texts(history).containsAll(listOf("余额", "提现", "-20.00", "充值", "+50.00")))
        } finally {
            // Runs even when an assertion fails, so the hand-driven activity is torn down with the
            // test.
            historyScreen.pause().stop().destroy()
        }
    }

    @Test
    fun withdrawalChecks() {
        val m = richMember(balance = 0.0)
        // Tapped before the balance has come back: the server is held busy meanwhile.
        val page = synchronized(server.state) {
            val page = launch(InvoiceTypeActivity::class.java, Intent(app, InvoiceTypeActivity::class.java)
                .putExtra("InvoiceTypeActivityTag", 4).putExtra("integral", ""))
            // Tapping before the fragment is resumed could miss its click handler.
            idleUntil { Gx_YvE_XiangQiang_Fragment.insctence.isResumed }
            tap(page.view(R.id.gx_yve_tx_f))
            assertEquals("请先重新获取余额总数，再进行提现操作", toast())
            // Leaving the block releases the lock, letting the balance of 0 load.
            page
        }
        idleUntil { page.text(R.id.gx_yve_xiang_qing_tv) == "0.00" }
        tap(page.view(R.id.gx_yve_tx_f))
        // A zero balance is refused before the withdrawal page opens.
        assertEquals("账户没有可提现金额", toast())

        // Tag 7 with a balance extra opens the withdrawal page directly, with 50.0 as the limit.
        val withdraw = launch(InvoiceTypeActivity::class.java, Intent(app, InvoiceTypeActivity::class.java)
            .putExtra("InvoiceTypeActivityTag", 7).putExtra("balance", 50.0))
        idleUntil { withdraw.findViewById<View?>(R.id.tixian_jine_et) != null }
        val amount = withdraw.findViewById<TextView>(R.id.tixian_jine_et)
        // The cases are empty input, a non-number and 50.01, just 0.01 over the limit.
        for ((typed, message) in listOf("" to "请输入正确的提现金额", "12a" to "请输入正确的提现金额",
                "50.01" to "提现金额不能大于总余额，请核对后重新操作")) {
            amount.text = typed
            tap(withdraw.view(R.id.gx_ti_xian_bt))
            assertEquals(message, toast())
        }
        // None of the refused inputs reached the server.
        assertTrue(server.wallet(m).withdrawals.isEmpty())
    }

    private fun openRefundAccount(): PersonalActivity {
        val personal = launch(PersonalActivity::class.java)
        tap(personal.view(R.id.plf_shoukuanma_tv))
        // Returns only once the fragment is resumed and a toast has shown.
        idleUntil { Gx_ShouKuanMaFragment.instance.isResumed && toast() != null }
        return personal
    }

    /** Picks an album image as the system picker answers the app's ACTION_PICK. */
    private fun pickImage(personal: Activity) {
        tap(personal.view(R.id.gx_shoukuanma_iv))
        // The pending `ACTION_PICK` request, whose intent the result must answer.
        val pick = shadowOf(personal).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val file = tmp.newFile("qr.png")
        // An 8×8 PNG gives the app a real image file to read.
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, file.outputStream())
        shadowOf(personal).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun savesARefundAccountWithItsImageThenShowsItReadOnly() {
        val m = loginAs()
        val personal = openRefundAccount()
        // Position 1 is the row saved as "alipay", shown as 支付宝.
        tap(personal.findViewById<RecyclerView>(R.id.gx_shoukuan_ma_rlv)
            .findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.gx_tuiyajin_itme_view_rl))
        personal.findViewById<TextView>(R.id.gx_shoukuan_ma_et).text = "pay@example.com"
        pickImage(personal)
        tap(personal.view(R.id.gx_shoukuanma_queren_bt))
        // The fragment is removed once the save completes.
        idleUntil { !Gx_ShouKuanMaFragment.instance.isAdded }
        val saved = server.wallet(m).refundAccount!!
        assertEquals("alipay" to "pay@example.com", saved.refundType to saved.refundAccount)
        // The stored image path ends with the key of a file the server received.
        assertTrue(server.state.files.keys.any { saved.image.endsWith(it) })

        tap(personal.view(R.id.plf_shoukuanma_tv))
        // A hidden confirm button marks the read-only view of an existing account.
        idleUntil { personal.findViewById<View?>(R.id.gx_shoukuanma_queren_bt)?.visibility == View.GONE }
        assertEquals("pay@example.com", personal.text(R.id.gx_shoukuan_ma_et))
        assertFalse(personal.view(R.id.gx_shoukuan_ma_et).isFocusable)
        assertTrue("支付宝" in texts(personal))
    }

    @Test
    fun refundAccountChecks() {
        val m = loginAs()
        val personal = openRefundAccount()
        val et = personal.findViewById<TextView>(R.id.gx_shoukuan_ma_et)
        // With no type chosen, the check on the account type fires first.
        tap(personal.view(R.id.gx_shoukuanma_queren_bt))
        assertEquals("请选择账号", toast())
        tap(personal.findViewById<RecyclerView>(R.id.gx_shoukuan_ma_rlv)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.gx_tuiyajin_itme_view_rl))
        tap(personal.view(R.id.gx_shoukuanma_queren_bt))
        assertEquals("请输入您的账号", toast())
        // Type and account are set but no image, so the image check is the last one left.
        et.text = "wx-001"
        tap(personal.view(R.id.gx_shoukuanma_queren_bt))
        assertEquals("请输选择图片", toast())
        // None of the refused saves created an account.
        assertEquals(null, server.wallet(m).refundAccount)
    }

    @Test
    fun depositDetailListsItsRecords() {
        richMember()
        val personal = openWallet()
        tap(personal.view(R.id.my_wallet_yajin_tv))
        val detail = follow()
        idleUntil { "押金充值" in texts(detail) }
        assertTrue(texts(detail).containsAll(listOf("押金明细", "押金充值", "99.0元")))
    }

    @Test
    fun aMemberWithoutDepositIsToldWhereToPayItAndHasNoDepositDetail() {
        loginAs()
        val personal = openWallet()
        // `loginAs` alone leaves no paid deposit.
        tapTheDepositRowButton(personal)
        assertEquals("请在用车时认证交付押金", toast())
        tap(personal.view(R.id.my_wallet_yajin_tv))
        follow()
        // The detail page raises this toast when there are no deposit records.
        idleUntil { toast() == "暂无押金明细" }
    }

    /** The app's text dialog (yhj_xq_dialog_view) once it shows. */
    private fun couponStyleDialog(): android.app.Dialog {
        // Matching on `yhj_shuoming_tv` picks this layout out of any other dialog shown.
        idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View?>(R.id.yhj_shuoming_tv) != null } }
        // The last match is the most recently shown one.
        return ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View?>(R.id.yhj_shuoming_tv) != null }
    }

    /** The wallet deposit row's button: 退押金 or 交押金. */
    private fun tapTheDepositRowButton(personal: Activity) {
        val row = personal.findViewById<RecyclerView>(R.id.my_wallet_yanjin_rlv)
            .findViewHolderForAdapterPosition(0)!!.itemView
        tap(row.findViewById(R.id.my_wallet_f_tuiyajin_tv))
    }

    @Test
    fun refundsTheDepositAndSeesTheRefundRecord() {
        val m = richMember()
        val personal = openWallet()
        tapTheDepositRowButton(personal)
        val dialog = couponStyleDialog()
        // Confirms the deposit refund in the dialog.
        tap(dialog.findViewById(R.id.yhj_queren_tv))
        idleUntil { toast() == "退押金申请已提交" }
        val w = server.wallet(m)
        // The full 99 paid is requested back, and the held deposit drops to 0.
        assertEquals(99.0, w.depositRefunds.single().paymoney, 1e-9)
        assertEquals(0.0, w.deposit!!.deposit, 1e-9)

        // Back to the personal centre, then the refund-account page, whose right title opens the
        // refund records.
        personal.onBackPressed()
        tap(personal.view(R.id.plf_shoukuanma_tv))
        tap(personal.view(R.id.pcf_right_title))
        val records = follow()
        // The new refund is listed as 退款中.
        idleUntil { "退款中" in texts(records) }
        assertTrue(texts(records).containsAll(listOf("退款记录", "99.0")))
    }

    @Test
    fun depositRefundIsRefusedWhileAnOrderIsOpen() {
        val m = richMember()
        synchronized(server.state) {
            // An order for this member makes the refund refused with the account-locked toast.
            server.state.orders.add(Order(1, "GX1", m.id, 1, 1, "timely", now(), 0.0))
        }
        val personal = openWallet()
        tapTheDepositRowButton(personal)
        idleUntil { toast() == "账户已锁定，暂时无法退押金操作" }
        // The refused refund left no record.
        assertTrue(server.wallet(m).depositRefunds.isEmpty())
    }

    @Test
    fun theNewMemberBannerOpensTheGiftCoupons() {
        loginAs()
        val main = launch(MainActivity::class.java)
        // Uses the synthetic view properties of `activity_main`; the banner becomes visible after
        // loading for this member.
        idleUntil { main.main_xinrenliebiao_rl.visibility == View.VISIBLE }
        tap(main.main_xinrenliebiao_iv)
        val coupons = follow()
        idleUntil { "新人专享券" in texts(coupons) }
        // The threshold shows as the Double 20.0.
        assertTrue(texts(coupons).containsAll(listOf("优惠券", "新人专享券", "满20.0元可用", "新人5元券")))
        val rlv = coupons.findViewById<RecyclerView>(R.id.youhuijuan_f_rlv)
        // Tapping the first coupon opens the same dialog layout the deposit refund uses.
        tap(rlv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.youhuijuan_item_rl))
        val dialog = couponStyleDialog()
        assertEquals("新用户注册赠送，订单满20元可抵扣10元", dialog.findViewById<TextView>(R.id.yhj_shuoming_tv).text.toString())
    }

    @Test
    fun noCouponsSaysSo() {
        val m = loginAs()
        // Marking every gift coupon used leaves none to list.
        synchronized(server.state) { server.wallet(m).coupons.forEach { it.used = true } }
        val personal = openWallet()
        tap(personal.view(R.id.quanbu_youhuijuan_tv))
        follow()
        idleUntil { toast() == "暂无优惠券记录" }
    }

    @Test
    fun pointsHistoryListsItsItemsUnderTheWalletTotal() {
        richMember()
        val personal = openWallet()
        // Waits for the total on the wallet first; the points page is expected to show the same
        // 120.
        idleUntil { personal.text(R.id.my_wallet_f_jifen_tv) == "120" }
        tap(personal.view(R.id.my_wallet_fragmet_xiangqiang_tv))
        val points = follow()
        idleUntil { "行程奖励" in texts(points) }
        assertEquals("120", points.text(R.id.jifen_zongshu_tv))
        assertTrue(texts(points).containsAll(listOf("积分", "+120", "行程奖励")))
    }
}
