/*
 * Checks what the home screen's tabs other than the first one do. Each tab sends a request through
 * the Baidu map utilities, and the test reads that request back from lastDrivingRoute or
 * lastNearbySearch. Each action ends with the first tab selected again.
 */
package com.example.administrator.gongxiang1

import android.widget.EditText
import android.widget.ListView
import com.baidu.mapapi.utils.poi.BaiduMapPoiSearch
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan
import com.example.administrator.gongxiang1.activity.activity.SearchActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.City
import stubserver.ServiceType

/** J49: the home screen's other tabs: 出行规划 (a driving route to a searched place), 全城旅游 (attractions nearby). */
class OtherTabsTest : AppTest() {
    @Before
    fun noRequests() {
        // Clearing the recorded requests makes the !! reads below fail if this test's tap sent
        // none.
        BaiduMapRoutePlan.lastDrivingRoute = null
        BaiduMapPoiSearch.lastNearbySearch = null
    }

    private fun home(): MainActivity {
        val main = launch(MainActivity::class.java)
        // Waits for the tabs and a location fix, since both the route's start and the search
        // centre use 39.9087, 116.3975.
        idleUntil { main.tab.tabCount > 0 && BaseApplication.bdLocation != null }
        return main
    }

    /**
     * first() throws when no tab has that text.
     */
    private fun select(main: MainActivity, name: String) =
        (0 until main.tab.tabCount).map { main.tab.getTabAt(it)!! }.first { it.text == name }.select()

    @Test
    fun routePlanningAsksForADrivingRouteToTheSearchedPlace() {
        val main = home()
        select(main, "出行规划")
        val search = follow() as SearchActivity
        search.findViewById<EditText>(R.id.search_et).setText("国贸")
        val list = search.findViewById<ListView>(R.id.search_lv)
        idleUntil { list.adapter.count > 0 }
        shadowOf(list).performItemClick(0)
        // Hands the search screen's result back to the home screen, as the system does when a
        // screen started for a result finishes.
        shadowOf(main).receiveResult(search.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        val route = BaiduMapRoutePlan.lastDrivingRoute!!
        assertEquals(39.9087 to 116.3975, route.startPoint.latitude to route.startPoint.longitude)
        assertEquals(39.9093 to 116.4590, route.endPoint.latitude to route.endPoint.longitude)
        assertEquals(0, main.tab.selectedTabPosition)
    }

    @Test
    fun cityTourAsksForAttractionsNearMe() {
        val main = home()
        select(main, "全城旅游")
        val poi = BaiduMapPoiSearch.lastNearbySearch!!
        assertEquals("景点", poi.key)
        assertEquals(10000, poi.radius)
        assertEquals(39.9087 to 116.3975, poi.center.latitude to poi.center.longitude)
        assertEquals(0, main.tab.selectedTabPosition)
    }

    @Test
    fun aServiceTheAppDoesNotServeSaysSo() {
        synchronized(server.state) {
            val i = server.state.cities.indexOfFirst { it.name == "北京市" }
            // Adds service type 9, 网约车, to 北京市, so the home screen gets a tab that the app has no
            // action for.
            server.state.cities[i] = City("北京市", server.state.cities[i].serviceTypes + ServiceType(9, "网约车", "/img/service.png"))
        }
        val main = home()
        select(main, "网约车")
        assertEquals("没有该类型", toast())
    }
}
