/*
 * Plays the push host's callbacks directly through PushManager after logging in: a delivered
 * client id, arriving notifications and clicked notifications. Speech is observed through
 * SpeechSynthesizer.spoken, and activity starts through Robolectric's started-activity queue.
 */
package com.example.administrator.gongxiang1

import com.baidu.tts.client.SpeechSynthesizer
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTNotificationMessage
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J39: the push host hands the app its client id and new-maintenance-order notifications. */
class MaintenancePushTest : MaintenanceAppTest() {
    @Before
    fun nothingSpoken() {
        // spoken is held on the class rather than on an instance, so it is cleared before each
        // test.
        SpeechSynthesizer.spoken.clear()
    }

    @Test
    fun aNewOrderPushSpeaksTheAlertOncePerVisit() {
        loginAs("13900139000")
        launch(MainActivity::class.java)
        PushManager.getInstance().deliverClientId("client-1")
        // Receiving the client id makes the app set the member's mobile number as the push alias.
        assertEquals("13900139000", PushManager.getInstance().alias)
        idleUntil { BaseApplication.isInitYuYin == 0 }
        // Two arrivals during the same visit are expected to produce a single announcement.
        repeat(2) { PushManager.getInstance().deliverNotificationArrived(GTNotificationMessage()) }
        assertEquals(listOf("您有新的维护订单啦"), SpeechSynthesizer.spoken.toList())
    }

    @Test
    fun tappingThePushOpensTheMapOrTheLogin() {
        maintainer()
        openHub()
        PushManager.getInstance().deliverNotificationClicked(GTNotificationMessage())
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        SharedPreferenceUtil.deletAll(app) // the member logs out
        // With the preferences cleared, the same click now starts LogInActivity instead of the
        // map.
        PushManager.getInstance().deliverNotificationClicked(GTNotificationMessage())
        assertEquals(LogInActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
