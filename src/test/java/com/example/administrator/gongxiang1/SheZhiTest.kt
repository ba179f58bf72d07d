/*
 * Walks the settings screens reached from the personal centre as a member logged in with a fixed
 * mobile number. It covers password change, code-based reset, logout, deregistration, the version
 * entry and the guide article. openSettings and openPasswordChange chain the navigation: log in,
 * launch MainActivity, follow to PersonalActivity, open settings, and for password changes follow
 * on to SheZhiActivity. Each step waits for the static fragment instance to be resumed before the
 * next click. Results are checked in the server's member record and in the app's login flag and
 * stored token.
 */
package com.example.administrator.gongxiang1

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.activity.activity.PersonalActivity
import com.example.administrator.gongxiang1.activity.activity.SheZhiActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.fragment.AutoCodeFragment
import com.example.administrator.gongxiang1.fragment.fragment.SetLoginPassFragment
import com.example.administrator.gongxiang1.fragment.fragment.SheZhiFragment
import com.example.administrator.gongxiang1.fragment.fragment.XiuGaiMiMaFragment
import com.example.administrator.gongxiang1.fragment.fragment.YoHuZhiNanFragment
import com.example.administrator.gongxiang1.fragment.myview.VerificationCodeView
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** Settings from the personal centre: J4 change password, J5 log out / deregister / version, J6 an article. */
class SheZhiTest : AppTest() {
    /**
     * Used both to log in and as the key into server.state.sms, where the reset code appears.
     */
    private val mobile = "13800138000"

    private fun openSettings(): PersonalActivity {
        loginAs(mobile)
        val main = launch(MainActivity::class.java)
        main.main_home_menu.performClick()
        val p = follow() as PersonalActivity
        p.findViewById<View>(R.id.plf_shezhi_tv).performClick()
        // Fragments are reached through static insctence fields, and waiting for isResumed avoids
        // clicking views of a fragment not yet on screen.
        idleUntil { SheZhiFragment.insctence.isResumed }
        return p
    }

    /** 设置 → 安全 → 修改密码. */
    private fun openPasswordChange(): SheZhiActivity {
        openSettings().findViewById<View>(R.id.shezhi_anquan_tv).performClick()
        val s = follow() as SheZhiActivity
        s.findViewById<View>(R.id.she_zhi_xiugai_tv).performClick()
        idleUntil { XiuGaiMiMaFragment.insctence.isResumed }
        return s
    }

    private fun changePassword(s: SheZhiActivity, old: String, new: String) {
        Thread.sleep(410)
        s.findViewById<EditText>(R.id.jiu_et).setText(old)
        s.findViewById<EditText>(R.id.xin_et).setText(new)
        s.findViewById<View>(R.id.gai_mi_ma_ok_btn).performClick()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each poll of idleUntil consumes one
     * started activity and is true only when that one targets MainActivity.
     */
    private fun startedMain() = shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name

    @Test
    fun aPasswordChangeLetsTheNextLoginUseTheNewPassword() {
        val s = openPasswordChange()
        changePassword(s, "12345678", "abcd12345")
        idleUntil { s.isFinishing }
        assertEquals("密码修改成功", toast())
        // members[0] is read as the logged-in member, and its stored password must now be the new
        // one.
        assertEquals("abcd12345", server.state.members[0].password)
    }

    @Test
    fun aWrongOldPasswordOrAShortNewOneIsRefused() {
        val s = openPasswordChange()
        changePassword(s, "wrong-old", "abcd12345")
        idleUntil { toast() == "原密码错误" }
        // The short password is refused before any request: the toast is read right after the
        // click without waiting, and the server still holds "12345678".
        changePassword(s, "12345678", "short")
        assertEquals("设置密码必须为8-16位字符", toast())
        assertEquals("12345678", server.state.members[0].password)
        assertFalse(s.isFinishing)
    }

    @Test
    fun aForgottenPasswordIsSetWithACode() {
        val s = openPasswordChange()
        s.findViewById<View>(R.id.wangjihuo_meiyou_tv).performClick()
        // Waits for both the code screen and a code stored for this number. That code is then
        // typed into the verification view, which moves on to SetLoginPassFragment.
        idleUntil { AutoCodeFragment.insctence.isResumed && synchronized(server.state) { server.state.sms[mobile] } != null }
        s.findViewById<VerificationCodeView>(R.id.verificationcodeview).setText(synchronized(server.state) { server.state.sms[mobile] })
        idleUntil { SetLoginPassFragment.insctence.isResumed }
        s.findViewById<EditText>(R.id.setlp_et).setText("newpass123")
        s.findViewById<View>(R.id.setlp_set_ok_btn).performClick()
        idleUntil { startedMain() }
        assertEquals("newpass123", server.state.members[0].password)
    }

    @Test
    fun logOutLeavesTheAppLoggedOut() {
        val p = openSettings()
        p.findViewById<View>(R.id.tuichu_denglu_btn).performClick()
        // Logout is checked right after the click: the login flag is cleared and no token is left
        // in preferences.
        assertFalse(BaseApplication.isLogIn)
        assertNull(SharedPreferenceUtil.readFromPreference(app, "token"))
        val main = follow() as MainActivity
        main.main_home_menu.performClick()
        // Once logged out, the home menu starts LogInActivity instead of the personal centre.
        assertEquals(LogInActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun deregisteringRemovesTheAccountAndLogsOut() {
        val p = openSettings()
        p.findViewById<View>(R.id.zhuxiao_denglu_btn).performClick()
        idleUntil { startedMain() }
        // Deregistration removes the member record from the server and clears the app's login
        // flag.
        assertTrue(server.state.members.none { it.mobile == mobile })
        assertFalse(BaseApplication.isLogIn)
    }

    @Test
    fun theVersionEntrySaysThereIsNoUpgrade() {
        openSettings().findViewById<View>(R.id.she_zhi_banben_tv).performClick()
        assertEquals("暂无升级信息", toast())
    }

    @Test
    fun theGuideOpensWithItsPagesText() {
        openSettings().findViewById<View>(R.id.she_zhi_zhinan_tv).performClick()
        val s = follow() as SheZhiActivity
        idleUntil { YoHuZhiNanFragment.insctence.isResumed }
        val url = shadowOf(s.findViewById<WebView>(R.id.zhinan_web_view)).lastLoadedUrl
        // The guide's WebView loads a page served by the in-process server, and the test fetches
        // that URL over HTTP to check its text.
        assertEquals(server.url + "/article/content/201903/51/1.html", url)
        assertTrue(URL(url).readText().contains("法律条款与隐私政策"))
    }
}
