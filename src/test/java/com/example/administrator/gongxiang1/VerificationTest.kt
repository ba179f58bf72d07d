/*
 * Covers the verification screen that appears when a member lacking ID, licence or deposit taps
 * reserve on a car's details. ID and licence checks each open a popup. Pictures are supplied by
 * pick, which answers the gallery request with one generated file. Refusals are read from toasts
 * in the order the form checks them, and successes from the member's fields on the server. The
 * deposit tests show that the app's payment flow alone leaves the deposit unpaid. Only an HTTP
 * POST to /alipayNotify sets it, after which reserving reaches the trip screen.
 */
package com.example.administrator.gongxiang1

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.example.administrator.gongxiang1.fragment.fragment.GX_YanZhengFragment
import com.example.administrator.gongxiang1.fragment.fragment.GX_YongCheFragment
import kotlinx.android.synthetic.main.fragment_gx__che_xiangqing.*
import kotlinx.android.synthetic.main.fragment_gx__yan_zheng.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.HttpURLConnection
import java.net.URL

/** J15 verification (ID card, driving licence) and J16 the car deposit, from a car's details. */
class VerificationTest : AppTest() {
    /**
     * Gives each test its own directory for the generated pictures, removed when the test ends.
     */
    @get:Rule val tmp = TemporaryFolder()

    /** Details → 预约 as a member who lacks something → GX_YanZhengFragment 6201 ("用车仅需3步"). */
    private fun toVerification(a: Activity) {
        tap(a.gx_xiangqing_yuyue_tv)
        // Also waits for the licence status text to be filled, so the status assertions below do
        // not read an empty view.
        idleUntil { GX_YanZhengFragment.insctence.isResumed && "用车仅需3步" in texts(a) && a.jiashizheng_tv.text.isNotEmpty() }
    }

    /** The gallery answers the picker with one picture. */
    private fun pick(a: Activity, slot: Int, name: String) {
        tap(popup().findViewById(slot))
        val req = shadowOf(a).nextStartedActivityForResult
        // Confirms the slot opened the gallery with ACTION_PICK rather than the camera.
        assertEquals(Intent.ACTION_PICK, req.intent.action)
        val path = picture(tmp.root.resolve("$name.jpg")).path
        // The result goes back under the request's own intent, with the picked path in the
        // "EXTRA_RESULT_SELECTION" string list.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("EXTRA_RESULT_SELECTION", arrayListOf(path)))
    }

    @Test
    fun aNewMemberVerifiesIdAndLicenceThenBooks() {
        val m = member(verified = false, deposit = true)
        val a = openCar(1)
        toVerification(a)
        assertEquals(listOf("未认证", "未认证"), listOf(a.shenfenrenzheng_tv.text, a.jiashizheng_tv.text).map { it.toString() })

        tap(a.gx_yanzheng_shenfenrenzheng_ll)
        pick(a, R.id.renzhen_paizhao_zheng_ll, "idFront")
        pick(a, R.id.renzhen_paizhao_fan_ll, "idBack")
        popup().findViewById<EditText>(R.id.renzheng_pop_child2_xingming_et).setText("张三")
        popup().findViewById<EditText>(R.id.renzheng_pop_child2_shengfen_et).setText("11010519491231002X")
        tap(popup().findViewById(R.id.renzheng_pop_child2_bt))
        idleUntil { a.shenfenrenzheng_tv.text == "已认证" }

        tap(a.gx_yanzheng_jiashirenzheng_ll)
        pick(a, R.id.renzhen_paizhao_jiashizheng_zhu_ll, "licenceFront")
        pick(a, R.id.renzhen_paizhao_jiashizheng_fu_ll, "licenceBack")
        popup().findViewById<EditText>(R.id.renzheng_pop_child1_bianhao_et).setText("110105194912310021")
        tap(popup().findViewById(R.id.renzheng_pop_child1_lianxi_bt))
        idleUntil { a.jiashizheng_tv.text == "已认证" }
        synchronized(server.state) {
            // After both submits the server holds the entered name and sets both authentication
            // flags to "1".
            assertEquals(listOf("张三", "1", "1"), listOf(m.userName, m.authentication, m.driversAuthentication))
            assertTrue(m.photos.keys.containsAll(listOf("iDcardFrontUrl", "iDcardContraryUrl", "driversLicenseFrontUrl", "driversLicenseContraryUrl")))
        }

        // Back returns from verification to the details screen, where reserving now succeeds.
        a.onBackPressed()
        idleUntil { a.gx_xiangqing_yuyue_tv.isShown }
        tap(a.gx_xiangqing_yuyue_tv)
        idleUntil { GX_YongCheFragment.insctence.isResumed && "已预约，待用车" in texts(a) }
    }

    @Test
    fun emptyFieldsAreRefusedInOrder() {
        member(verified = false, deposit = true)
        val a = openCar(1)
        toVerification(a)
        tap(a.gx_yanzheng_shenfenrenzheng_ll)
        tap(popup().findViewById(R.id.renzheng_pop_child2_bt))
        // The form checks the pictures before the typed fields, and the licence form below follows
        // the same order.
        assertEquals("请先拍照身份证正反面", toast())
        pick(a, R.id.renzhen_paizhao_zheng_ll, "f")
        pick(a, R.id.renzhen_paizhao_fan_ll, "b")
        tap(popup().findViewById(R.id.renzheng_pop_child2_bt))
        assertEquals("请登记身份证信息", toast())

        tap(a.gx_yanzheng_jiashirenzheng_ll)
        tap(popup().findViewById(R.id.renzheng_pop_child1_lianxi_bt))
        assertEquals("请先拍照驾驶证", toast())
        pick(a, R.id.renzhen_paizhao_jiashizheng_zhu_ll, "lf")
        pick(a, R.id.renzhen_paizhao_jiashizheng_fu_ll, "lb")
        tap(popup().findViewById(R.id.renzheng_pop_child1_lianxi_bt))
        assertEquals("请填写驾驶证编号", toast())
    }

    /** Deposit popup → 支付宝 → confirm: the billing stand-in answers unpaid; only the provider's notify pays it. */
    @Test
    fun theDepositIsPaidOnlyWhenTheProviderConfirms() {
        val m = member(verified = true, deposit = false)
        val a = openCar(1)
        toVerification(a)
        assertEquals("未缴纳", a.yajin_tv.text.toString())
        tap(a.gx_yanzheng_yajin_ll)
        // The deposit amount shown in the popup is 500.0, matching the confirm dialog's text and
        // the notify amount later.
        assertEquals("￥500.0", popup().findViewById<TextView>(R.id.renzheng_pop_child3_yajin_tv).text.toString())
        tap(popup().findViewById(R.id.renzheng_pop_child3_zhifubao_s))
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("使用支付宝支付500.0元押金费用", confirm.findViewById<TextView>(R.id.duirzhifudailog_zhifu_tv).text.toString())
        tap(confirm.findViewById(R.id.queren_tv))
        // The app's payment attempt ends with "用户取消". The server has still created a deposit
        // payment for this member but left cashPledgeAuthentication at "0".
        idleUntil { toast() == "用户取消" }
        val payment = synchronized(server.state) { server.state.payments.values.single { it.memberId == m.id && it.kind == "deposit" } }
        assertEquals("0", m.cashPledgeAuthentication)

        // The payment provider confirms the payment to the server.
        val c = URL("${server.url}/alipayNotify?out_trade_no=${payment.outTradeNo}&total_amount=500.00&trade_status=TRADE_SUCCESS")
            .openConnection() as HttpURLConnection
        // The notify carries the payment's outTradeNo, the amount and TRADE_SUCCESS. The server
        // answers 200 and sets the member's deposit flag to "1".
        c.requestMethod = "POST"
        assertEquals(200, c.responseCode)
        assertEquals("1", synchronized(server.state) { m.cashPledgeAuthentication })

        a.onBackPressed()
        idleUntil { a.gx_xiangqing_yuyue_tv.isShown }
        tap(a.gx_xiangqing_yuyue_tv)
        idleUntil { GX_YongCheFragment.insctence.isResumed && "已预约，待用车" in texts(a) }
    }

    @Test
    fun wechatWithoutTheAppAndBankCardsLeaveTheDepositUnpaid() {
        val m = member(verified = true, deposit = false)
        val a = openCar(2)
        toVerification(a)
        tap(a.gx_yanzheng_yajin_ll)
        tap(popup().findViewById(R.id.renzheng_pop_child3_yinhangka_s))
        // Bank card payment is refused in the app with a toast before any request.
        assertEquals("暂未开通", toast())
        tap(popup().findViewById(R.id.renzheng_pop_child3_weixin_s))
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.queren_tv))
        // WeChat gets its payment info from the server, but no payment completes, so the deposit
        // flag stays "0".
        idleUntil { toast() == "获取支付信息成功" }
        assertEquals("0", synchronized(server.state) { m.cashPledgeAuthentication })
    }
}
