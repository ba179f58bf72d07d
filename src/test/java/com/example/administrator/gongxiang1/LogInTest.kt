/*
 * Drives the login screens through their UI against the stub server: the number step, then
 * whichever password, SMS-code or new-password fragment the app picks. The helpers chain in order:
 * enterNumber from the home menu, then typeCode or setPassword once the matching fragment has
 * resumed. Every step is followed by an idleUntil wait because the app's requests finish
 * asynchronously. Results are read back from server.state, BaseApplication.isLogIn, the stored
 * preferences and toasts.
 */
package com.example.administrator.gongxiang1

import android.widget.Button
import android.widget.EditText
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.fragment.AutoCodeFragment
import com.example.administrator.gongxiang1.fragment.fragment.LogInSetFragment
import com.example.administrator.gongxiang1.fragment.fragment.SetLoginPassFragment
import com.example.administrator.gongxiang1.fragment.myview.VerificationCodeView
import com.example.administrator.gongxiang1.utils.httputils.APIService
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.fragment_log_in.*
import kotlinx.android.synthetic.main.fragment_log_in_set.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** J2 log in (password, SMS code) and J3 register / reset, from the home menu while logged out. */
class LogInTest : AppTest() {
    /**
     * A number the tests treat as already registered: typing it leads to the password screen, and
     * its member is expected at server.state.members[0].
     */
    private val mobile = "13800138000"

    /** Home menu → LogInActivity, the number typed and 下一步 tapped. */
    private fun enterNumber(number: String, atHome: (MainActivity) -> Unit = {}): LogInActivity {
        val main = launch(MainActivity::class.java)
        atHome(main)
        main.main_home_menu.performClick()
        val login = follow() as LogInActivity
        login.login_phonename_et.setText(number)
        login.login_btn_bak.performClick()
        return login
    }

    /** Waits for the SMS screen's code and types it. */
    private fun typeCode(login: LogInActivity, number: String, code: () -> String? = { server.state.sms[number] }) {
        // Both conditions are needed: the fragment must be resumed for the code view to exist, and
        // the server must already have issued a code for this number, looked up while holding
        // server.state's lock.
        idleUntil { AutoCodeFragment.insctence.isResumed && synchronized(server.state) { server.state.sms[number] } != null }
        // The code lambda runs under the same lock, so a caller can type a code other than the
        // latest one issued.
        login.findViewById<VerificationCodeView>(R.id.verificationcodeview).setText(synchronized(server.state) { code() })
    }

    /**
     * Waits for the set-password fragment, types the password and confirms; the same fragment
     * serves both a new registration and a password reset.
     */
    private fun setPassword(login: LogInActivity, password: String) {
        idleUntil { SetLoginPassFragment.insctence.isResumed }
        login.findViewById<EditText>(R.id.setlp_et).setText(password)
        login.findViewById<Button>(R.id.setlp_set_ok_btn).performClick()
    }

    /**
     * nextStartedActivity takes the intent off Robolectric's queue, so polling this inside
     * idleUntil discards any other activity started in the meantime.
     */
    private fun startedMain() = shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name

    @Test
    fun logsInWithThePassword() {
        val login = enterNumber(mobile)
        idleUntil { LogInSetFragment.insctence.isResumed }
        login.log_in_set.setText("12345678")
        login.longin_set_ok_btn.performClick()
        // This path is checked by LogInActivity finishing, while the SMS and reset paths below
        // wait for MainActivity to start.
        idleUntil { login.isFinishing }
        assertTrue(BaseApplication.isLogIn)
        assertEquals(server.state.members[0].token, SharedPreferenceUtil.readFromPreference(app, "token"))
    }

    @Test
    fun logsInWithAnSmsCode() {
        val login = enterNumber(mobile)
        idleUntil { LogInSetFragment.insctence.isResumed }
        login.duanxin_yanzheng_tv.performClick()
        typeCode(login, mobile)
        idleUntil { startedMain() }
        assertTrue(BaseApplication.isLogIn)
        assertEquals(server.state.members[0].token, SharedPreferenceUtil.readFromPreference(app, "token"))
    }

    @Test
    fun aNewNumberRegistersWithACodeAndAPassword() {
        // An unknown number skips the password fragment and goes straight to the code screen, so
        // no LogInSetFragment wait comes first.
        val login = enterNumber("13700137000")
        typeCode(login, "13700137000")
        setPassword(login, "abcdefgh1")
        idleUntil { startedMain() }
        assertEquals("abcdefgh1", server.state.members.first { it.mobile == "13700137000" }.password)
        assertEquals("13700137000", SharedPreferenceUtil.readFromPreference(app, "phone"))
    }

    @Test
    fun aForgottenPasswordIsResetWithACode() {
        val login = enterNumber(mobile)
        idleUntil { LogInSetFragment.insctence.isResumed }
        login.wangji_mima_tv.performClick()
        typeCode(login, mobile)
        setPassword(login, "87654321")
        idleUntil { startedMain() }
        assertEquals("87654321", server.state.members[0].password)
    }

    @Test
    fun aBadNumberOrAWrongPasswordIsRefused() {
        // Ten digits, one short of the eleven in mobile, so the app refuses it with a toast and
        // adds no password fragment.
        val login = enterNumber("1380013800")
        assertEquals("请输入正确的手机号码", toast())
        assertFalse(LogInSetFragment.insctence.isAdded)
        Thread.sleep(450)
        login.login_phonename_et.setText(mobile)
        login.login_btn_bak.performClick()
        idleUntil { LogInSetFragment.insctence.isResumed }
        login.log_in_set.setText("wrong-pass")
        login.longin_set_ok_btn.performClick()
        idleUntil { toast() == "密码错误" }
        assertFalse(BaseApplication.isLogIn)
    }

    @Test
    fun theHiddenServerDialogStaysShutOutsideADebuggableBuild() {
        launch(MainActivity::class.java).main_home_menu.performClick()
        val login = follow() as LogInActivity
        repeat(6) { Thread.sleep(420); login.test_ip.performClick() }
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun aNetworkFailureClosesTheLoadingDialogWithAMessage() {
        try {
            // The home screen has its city's services first, or it keeps showing its own loading dialog until it does.
            val login = enterNumber(mobile) { idleUntil { it.tab.tabCount > 0 }; APIService.setHttps("http://127.0.0.1:1/") }
            idleUntil { toast() == "网络异常，请稍后重试" }
            assertFalse(InitLoginingDlg.isShowing)
            APIService.setHttps(server.url)
            // The number step failed, so 下一步 is tapped again now that the URL points back at the
            // stub server.
            Thread.sleep(450)
            login.login_btn_bak.performClick()
            idleUntil { LogInSetFragment.insctence.isResumed }
            APIService.setHttps("http://127.0.0.1:1/")
            // The first failure already showed this same text; clearing the shadow's toasts makes
            // the next wait depend on the second failure alone.
            ShadowToast.reset()
            login.log_in_set.setText("12345678")
            login.longin_set_ok_btn.performClick()
            idleUntil { toast() == "网络异常，请稍后重试" }
            assertFalse(InitLoginingDlg.isShowing)
        } finally {
            // Restores the stub server's URL even when a wait fails, so the tests after this one
            // still reach the server.
            APIService.setHttps(server.url)
        }
    }

    @Test
    fun onlyTheLastCodeSentIsAccepted() {
        val login = enterNumber(mobile)
        idleUntil { LogInSetFragment.insctence.isResumed }
        login.duanxin_yanzheng_tv.performClick()
        idleUntil { AutoCodeFragment.insctence.isResumed && synchronized(server.state) { server.state.sms[mobile] } != null }
        // Removing the first code makes sms[mobile] null again, so typeCode below waits for the
        // second send to land before typing the saved first code.
        val first = synchronized(server.state) { server.state.sms.remove(mobile) }
        login.onBackPressed()
        idleUntil { LogInSetFragment.insctence.isResumed }
        login.duanxin_yanzheng_tv.performClick()
        typeCode(login, mobile) { first }
        idleUntil { toast() == "验证码错误" }
        assertFalse(BaseApplication.isLogIn)
    }

    @Test
    fun aNewPasswordMustHave8To16Characters() {
        val login = enterNumber("13700137000")
        typeCode(login, "13700137000")
        // Five characters, below the 8-character minimum, so no member is created for the new
        // number.
        setPassword(login, "short")
        assertEquals("设置密码必须为8-16位字符", toast())
        assertTrue(server.state.members.none { it.mobile == "13700137000" })
    }
}
