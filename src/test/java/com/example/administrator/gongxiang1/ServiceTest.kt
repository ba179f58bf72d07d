/*
 * Exercises customer service, fault reports, complaints and feedback through the screens. Each
 * test checks what the UI shows and what the in-process server recorded in server.state. Seeding
 * and reading server.state happen inside synchronized(server.state), because the server's request
 * handling shares that state. The report and complaint tests follow the same order: submit through
 * the form, wait for the screen to finish, read the single stored record, then reopen the list to
 * find the entry. A @Before hook replaces the static fault-report fragment so that no picked fault
 * item carries over between tests.
 */
package com.example.administrator.gongxiang1

import android.content.Intent
import android.widget.EditText
import android.widget.ListView
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.activity.activity.PersonalActivity
import com.example.administrator.gongxiang1.activity.activity.SheZhiActivity
import com.example.administrator.gongxiang1.fragment.fragment.Gx_GuZhang_ShangBao_Fragment
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.Order

/** J27 customer service, J28 fault reports, J31 complaints, J32 feedback. */
class ServiceTest : OrdersAppTest() {
    /** The shared report screen would keep the fault item a previous test picked. */
    @Before
    fun freshReportScreen() {
        // insctence is static and outlives a test. Replacing it keeps a fault item picked earlier
        // from getting past the "请选择故障项" check in
        // aFaultReportNeedsPlateItemAndPicturesInThatOrder.
        Gx_GuZhang_ShangBao_Fragment.insctence = Gx_GuZhang_ShangBao_Fragment()
    }

    @Test
    fun customerServiceListsTheNumbersAndDialsOne() {
        loginAs()
        val personal = launch(PersonalActivity::class.java)
        tap(personal.findViewById(R.id.plf_kefu_tv))
        idleUntil { "北京客服:010-12345678" in texts(personal) && "上海客服:021-87654321" in texts(personal) }
        tap(personal.findViewById(R.id.kefu_lianxi_tv))
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and does not
        // place a call. The number is the first one listed.
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:010-12345678", dial.data.toString())
    }

    @Test
    fun noCustomerServiceSaysSo() {
        loginAs()
        // With no franchisees the customer-service lookup has no numbers, and the app shows a
        // toast instead of a list.
        synchronized(server.state) { server.state.franchisees.clear() }
        tap(launch(PersonalActivity::class.java).findViewById(R.id.plf_kefu_tv))
        idleUntil { toast() == "暂未配置客服" }
    }

    @Test
    fun reportACarFaultAndSeeItInMyReports() {
        val m = loginAs()
        launchMain()
        var help = helpCentre()
        tap(help.findViewById(R.id.gx_bangzhu_chekuang_tv))
        idleUntil { "轮胎异常" in texts(help) }
        help.findViewById<EditText>(R.id.gx_guzhang_shangbao_chepaihao_et).setText("京A·D1001")
        help.findViewById<EditText>(R.id.gx_guzhang_shangbao_shuoming_et).setText("左后轮没气")
        tap(textView(help, "轮胎异常"))
        tap(help.findViewById(R.id.tousu_image_view))
        // Two pictures are picked, which the later check on report.pictures.size relies on.
        pick(help, "front", "back")
        tap(help.findViewById(R.id.gx_guzhang_shangbao_btn))
        // The screen finishes only after the submit completes, so server.state is read afterwards.
        idleUntil { help.isFinishing }
        finished(help)
        val report = synchronized(server.state) { server.state.faultReports.single() }
        // The tapped item "轮胎异常" arrives on the server as itemId 2, and the report is tied to the
        // logged-in member.
        assertEquals(listOf(m.id, 2L), listOf(report.memberId, report.itemId))
        assertEquals(2, report.pictures.size)

        // A fresh help centre is opened to reach the records list.
        help = helpCentre()
        tap(help.findViewById(R.id.gx_bangzhu_chekuang_tv))
        tap(textView(help, "上报记录"))
        idleUntil { "京A·D1001（轮胎异常）" in texts(help) }
        tap(help.findViewById(R.id.gx_shangbao_jilu_ll))
        // Tapping the record shows its description. The "故障上报" text must also be gone, which shows
        // the form was replaced rather than overlaid.
        idleUntil { "左后轮没气" in texts(help) && "故障上报" !in texts(help) }
    }

    @Test
    fun anExpiredSessionOnTheFaultReportScreenOpensTheLogin() {
        val m = loginAs()
        launchMain()
        val help = helpCentre()
        // The member's token on the server no longer matches the one the app holds. The next
        // request in the app is therefore refused, and the app opens LogInActivity with the expiry
        // toast.
        synchronized(server.state) { m.token = "expired" }
        tap(help.findViewById(R.id.gx_bangzhu_chekuang_tv))
        idleUntil { shadowOf(app).nextStartedActivity?.component?.className == LogInActivity::class.java.name }
        assertEquals("登录已失效，请重新登录", toast())
    }

    @Test
    fun aFaultReportNeedsPlateItemAndPicturesInThatOrder() {
        loginAs()
        launchMain()
        val help = helpCentre()
        tap(help.findViewById(R.id.gx_bangzhu_chekuang_tv))
        idleUntil { "轮胎异常" in texts(help) }
        val submit = help.findViewById<android.view.View>(R.id.gx_guzhang_shangbao_btn)
        // Each refused submit names the first missing input: plate, then fault item, then
        // pictures. None of them reaches the server, as the final assertion checks.
        tap(submit)
        assertEquals("请输入要上报的车牌号", toast())
        help.findViewById<EditText>(R.id.gx_guzhang_shangbao_chepaihao_et).setText("京A·D1001")
        tap(submit)
        assertEquals("请选择故障项", toast())
        tap(textView(help, "轮胎异常"))
        tap(submit)
        assertEquals("请添加上报图片", toast())
        assertTrue(server.state.faultReports.isEmpty())
    }

    /** 我的: the personal centre from the home menu. */
    private fun personalCentre(): PersonalActivity {
        // Each call launches a new MainActivity, and the menu click starts the PersonalActivity
        // that startNext returns.
        launch(MainActivity::class.java).main_home_menu.performClick()
        return startNext() as PersonalActivity
    }

    /** 我的 → 投诉. */
    private fun myComplaints(): PersonalActivity = personalCentre().also { tap(it.findViewById(R.id.plf_tousu_tv)) }

    @Test
    fun fileAComplaintAndSeeItListed() {
        val m = loginAs()
        val o = synchronized(server.state) {
            // Seeds an order for this member with status 400, and the complaint is later expected
            // to carry this order's id.
            Order(1, "GX1", m.id, 1, 1, "timely", "2024-05-10 09:00:00", 0.0).apply { status = 400; server.state.orders.add(this) }
        }
        val personal = myComplaints()
        // Before any complaint exists, the list reports the empty state with a toast.
        idleUntil { toast() == "暂无投诉记录" }
        tap(personal.findViewById(R.id.tousu_f_btn))
        val complain = startNext()
        complain.findViewById<EditText>(R.id.complain_content_et).setText("车内有异味")
        tap(complain.findViewById(R.id.tousu_image_view))
        pick(complain, "inside")
        tap(complain.findViewById(R.id.complain_btn))
        idleUntil { complain.isFinishing }
        finished(complain, personal)
        val c = synchronized(server.state) { server.state.complaints.single() }
        assertEquals(listOf<Any>(o.id, "车内有异味", 1), listOf(c.orderId, c.content, c.icons.size))

        // After the form closes, the complaints list in the personal centre reloads and shows the
        // order number GX1.
        idleUntil { "GX1" in texts(personal) }
        tap(personal.findViewById(R.id.tou_su__adapter_wancheng_tv))
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains("投诉内容：车内有异味"))
    }

    /** 我的 → 设置 → 意见反馈 → 共享汽车. */
    @Test
    fun sendFeedbackAndSeeItListed() {
        val m = loginAs()
        val personal = personalCentre()
        tap(personal.findViewById(R.id.plf_shezhi_tv))
        tap(personal.findViewById(R.id.she_zhi_fankui_tv))
        val settings = follow() as SheZhiActivity
        // Choosing "共享汽车" sets the feedback's serviceName, which is asserted below.
        tap(settings.findViewById(R.id.order_for_gongxiangche_tv))
        settings.findViewById<EditText>(R.id.fankui_content_et).setText("希望增加车辆")
        tap(settings.findViewById(R.id.tousu_image_view))
        pick(settings, "shot")
        tap(settings.findViewById(R.id.fankui_btn))
        idleUntil { toast() == "感谢您的反馈" }
        val f = synchronized(server.state) { server.state.feedbacks.single() }
        assertEquals(listOf<Any?>(m.id, "希望增加车辆", "共享汽车", 1), listOf(f.memberId, f.content, f.serviceName, f.icons.size))
        val list = settings.findViewById<ListView>(R.id.fankui_jilu_lv)
        idleUntil { list.adapter?.count == 1 }
        // The view argument is null, and only the position 0 is needed to open the entry's detail
        // dialog.
        list.performItemClick(null, 0, 0)
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains("反馈内容：希望增加车辆"))
    }
}
