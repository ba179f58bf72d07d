/*
 * Launches MainActivity against the stub server and checks the service tabs built for the located
 * city. The location.city system property picks the city; with it unset, the tabs are expected to
 * match the services the server holds for 北京市.
 */
package com.example.administrator.gongxiang1

import com.example.administrator.gongxiang1.fragment.fragment.DiTuBackFragment
import kotlinx.android.synthetic.main.activity_main.*
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J1: opening the app builds the city's service tabs from the server, or says the city is not served. */
class MainActivityTest : AppTest() {
    @After
    fun defaultCity() {
        // Clears the city override after each test so the next one starts from the default city.
        System.clearProperty("location.city")
    }

    @Test
    fun opensWithTheCityServicesAndTheCarMap() {
        val main = launch(MainActivity::class.java)
        idleUntil { main.tab.tabCount > 0 }
        val expected = server.state.city("北京市")!!.serviceTypes.map { it.serviceName }
        assertEquals(expected, (0 until main.tab.tabCount).map { main.tab.getTabAt(it)!!.text.toString() })
        idleUntil { DiTuBackFragment.insctence.isAdded }
        assertEquals(0, main.tab.selectedTabPosition)
    }

    @Test
    fun aNewMemberSeesTheGiftBannerAndTheTripPollRuns() {
        loginAs()
        val main = launch(MainActivity::class.java)
        idleUntil { main.main_xinrenliebiao_rl.visibility == View.VISIBLE }
        // A logged-in member also makes the app poll /findMemberDuringTrip, which shows up in the
        // server's request log.
        idleUntil(15000) { server.requests.contains("/findMemberDuringTrip") }
    }

    @Test
    fun aCityWithNoServiceSaysSo() {
        System.setProperty("location.city", "成都市")
        val main = launch(MainActivity::class.java)
        idleUntil { toast() == "该城市暂未开通服务，请后续关注" }
        assertTrue(main.tab.tabCount == 0)
    }
}
