/*
 * Drives the app to the map of return points in two ways and checks the park names on the map's
 * markers, in order. The first way is car details' return-point entry followed by a destination
 * search. The second is the return-point entry on the trip screen. searchAndPick passes the picked
 * search result back to the calling activity, so it must run right after the tap that started
 * SearchActivity. assertParks serves both tests and waits for the first expected name to appear
 * before it reads the markers.
 */
package com.example.administrator.gongxiang1

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.baidu.mapapi.map.MapView
import com.example.administrator.gongxiang1.activity.activity.ForResponseActivity
import com.example.administrator.gongxiang1.activity.activity.GongXiangBaseActivity
import com.example.administrator.gongxiang1.activity.activity.SearchActivity
import com.example.administrator.gongxiang1.fragment.myview.ParkListEnt
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J21: car details "还车点" → search a destination → the return points near it on the map, nearest first. */
class ReturnPointsTest : AppTest() {
    /** Types in the search screen and picks the first match; the caller receives it as the system would. */
    fun searchAndPick(caller: Activity, keyword: String): SearchActivity {
        val search = follow() as SearchActivity
        search.findViewById<EditText>(R.id.search_et).setText(keyword)
        val list = search.findViewById<ListView>(R.id.search_lv)
        // The search list fills asynchronously, so a click made before the adapter has items would
        // hit nothing.
        idleUntil { list.adapter.count > 0 }
        shadowOf(list).performItemClick(0)
        // SearchActivity reports the pick with result code 1, not RESULT_OK, and receiveResult
        // below passes that same code on.
        assertEquals(1, shadowOf(search).resultCode)
        // The result is handed to the caller explicitly, using the search's own intent and its
        // result intent.
        shadowOf(caller).receiveResult(search.intent, 1, shadowOf(search).resultIntent)
        return search
    }

    @Test
    fun aSearchedPlaceShowsTheReturnPointsNearItNearestFirst() {
        loginAs()
        val details = launch(GongXiangBaseActivity::class.java, Intent(app, GongXiangBaseActivity::class.java)
            .putExtra("GongXiangBaseActivityTag", 5).putExtra("sn", "GX0001").putExtra("shareCarId", 1L))
        idleUntil { "京A·D1001" in texts(details) }
        details.findViewById<View>(R.id.gx_che_xiangqing_f_ll).performClick()
        searchAndPick(details, "王府井")
        val map = follow() as ForResponseActivity
        assertParks(map, listOf("王府井停车场", "东单停车场", "南池子停车场", "西单北停车场", "国贸停车场"))
    }

    @Test
    fun theTripScreenShowsTheReturnPointsNearMe() {
        tripInUse(30)
        tripScreen().findViewById<View>(R.id.gx_yongche_huanchedian_tv).performClick()
        // Same five parks as the search test but in another order, because here distances are
        // measured from the trip's position rather than from a searched place.
        assertParks(follow() as ForResponseActivity, listOf("南池子停车场", "王府井停车场", "东单停车场", "西单北停车场", "国贸停车场"))
    }

    /** The header, the "P" markers in the map's order, and the nearest one selected below the map. */
    private fun assertParks(map: ForResponseActivity, nearestFirst: List<String>) {
        idleUntil { nearestFirst[0] in texts(map) }
        assertEquals("附近还车点", map.findViewById<TextView>(R.id.forres_tv).text.toString())
        val parks = map.findViewById<MapView>(R.id.forres_map).map.markers
            .mapNotNull { it.extraInfo?.getParcelable<ParkListEnt>("ParkListEnt")?.parkName }
        assertEquals(nearestFirst, parks)
    }
}
