/*
 * Covers the list of nearby cars, the one-tap nearest car and navigation to it, starting from the
 * home screen's car-sharing buttons. tapOnHome logs in, waits for CarSharingFragment to resume,
 * clicks the button the caller picks and follows the activity that starts. Tests that move the
 * user set the location.latitude and location.longitude system properties. The @After method
 * clears them again, so every test starts from the default position.
 */
package com.example.administrator.gongxiang1

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
import android.support.v7.widget.RecyclerView
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan
import com.example.administrator.gongxiang1.activity.activity.ForResponseActivity
import com.example.administrator.gongxiang1.activity.activity.GongXiangBaseActivity
import com.example.administrator.gongxiang1.fragment.fragment.CarSharingFragment
import com.example.administrator.gongxiang1.fragment.fragment.GX_YongCheTuFragment
import com.example.administrator.gongxiang1.fragment.fragment.GongXiangLieBFragment
import com.example.administrator.gongxiang1.utils.universalutils.baidumaputils.DaoHangActivity
import kotlinx.android.synthetic.main.fragment_car_sharing.view.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor

/** J10 the list of cars near me and the nearest car; J11 navigating to it. */
class CarListTest : AppTest() {
    @After
    fun defaultLocation() {
        // System properties are JVM-wide and outlive a test; left set, they would make the next
        // test search from the far position.
        System.clearProperty("location.latitude")
        System.clearProperty("location.longitude")
    }

    /** From the home screen (logged in, the unfinished-trip answer in), taps one of the car-sharing buttons. */
    private fun tapOnHome(button: (android.view.View) -> android.view.View): Activity {
        loginAs()
        launch(MainActivity::class.java)
        idleUntil { CarSharingFragment.insctence.isResumed }
        // The caller picks the button from the fragment's root view, so one helper serves the list
        // button, the one-tap button and any other.
        button(CarSharingFragment.insctence.view!!).performClick()
        return follow()
    }

    /**
     * Every plate in this data starts with 京A, so the filter picks car rows out of the screen's
     * other texts.
     */
    private fun plates(activity: Activity) = texts(activity).filter { it.startsWith("京A") }

    @Test
    @Config(qualifiers = "h1600dp")
    fun theListShowsTheCarsNearestFirstAndARowShowsItsCar() {
        val list = tapOnHome { it.car_sharing_f_liebiao_iv }
        assertTrue(list is GongXiangBaseActivity)
        idleUntil { plates(list).size == 5 }
        assertEquals(listOf("京A·D1001", "京A·F2002", "京A·D1003", "京A·D1004", "京A·F2005"), plates(list))
        assertTrue(texts(list).contains("共享汽车列表"))
        // Each distance has its prefix and km suffix stripped so it can be compared as a number; a
        // list equal to its sorted copy means nearest first.
        val distances = texts(list).filter { it.startsWith("距离") }.map { it.removePrefix("距离当前位置直线距离").removeSuffix("km").toDouble() }
        assertEquals(distances.sorted(), distances)

        val rows = list.findViewById<RecyclerView>(R.id.gongxiang_f_liebiao_rv)
        // Index 1 is the second row, 京A·F2002, so the details that open must show that plate.
        rows.getChildAt(1).findViewById<android.view.View>(R.id.gongxiang_lb_f_xiangqing_iv).performClick()
        val car = follow()
        assertTrue(car is ForResponseActivity)
        // The pickup text shows the car's stored position, 39.899,116.39 for this car.
        idleUntil { texts(car).contains("取车：39.899,116.39") }
        assertEquals(listOf("京A·F2002"), plates(car))
        assertTrue(texts(car).containsAll(listOf("我要用车", "列表")))
    }

    @Test
    fun oneTapUseShowsTheNearestCar() {
        val car = tapOnHome { it.car_sharing_f_yijianyongche_bt }
        assertTrue(car is ForResponseActivity)
        idleUntil { plates(car).isNotEmpty() && texts(car).any { it.startsWith("取车：") } }
        // 京A·D1001 also heads the sorted list, so one-tap use picks the same nearest car.
        assertEquals(listOf("京A·D1001"), plates(car))
    }

    @Test
    fun theNearestCarScreenStopsItsHeadingSensorWhenItCloses() {
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        // Registering an orientation sensor gives the screen something to listen to; without it
        // the empty-listeners check would pass trivially.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION))
        loginAs()
        launch(MainActivity::class.java)
        idleUntil { CarSharingFragment.insctence.isResumed }
        CarSharingFragment.insctence.view!!.car_sharing_f_yijianyongche_bt.performClick()
        // Built from the started intent so the test can drive it through pause, stop and destroy;
        // after destroy no sensor listener may remain.
        Robolectric.buildActivity(ForResponseActivity::class.java, shadowOf(app).nextStartedActivity).setup().pause().stop().destroy()
        assertTrue(sensors.listeners.isEmpty())
    }

    @Test
    fun noCarNearTheNearestScreenSaysSo() {
        // No car in the data lies near 40.5,116.0, so the search comes back empty.
        System.setProperty("location.latitude", "40.5")
        System.setProperty("location.longitude", "116.0")
        val car = tapOnHome { it.car_sharing_f_yijianyongche_bt }
        idleUntil { toast() == "周边暂无车辆" }
        assertTrue(plates(car).isEmpty())
    }

    @Test
    fun navigationShowsTheRouteFromMeToTheCar() {
        val car = tapOnHome { it.car_sharing_f_yijianyongche_bt }
        idleUntil { plates(car).isNotEmpty() }
        GX_YongCheTuFragment.insctence.view!!.findViewById<android.view.View>(R.id.gx_yong_che_tu_rl).performClick()
        // The navigation screen is started after the tap has been handled, so the test waits for
        // it instead of reading the queue at once.
        idleUntil { org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null }
        val navi = follow()
        assertTrue(navi is DaoHangActivity)
        // lastDrivingRoute holds the last driving route requested from BaiduMapRoutePlan, whose
        // end point must be the car's position to within 1e-9.
        val route = BaiduMapRoutePlan.lastDrivingRoute
        assertEquals(39.915, route.endPoint.latitude, 1e-9)
        assertEquals(116.4039, route.endPoint.longitude, 1e-9)
        assertEquals(listOf("起点：我的位置（39.9087,116.3975）", "终点：车辆位置（39.915,116.4039）"),
            texts(navi).filter { it.startsWith("起点") || it.startsWith("终点") })
    }
}
