/*
 * Drives the car-code scan, the car details screen and the cost breakdown through Robolectric, and
 * checks what the screens show against the server's state. Each test logs in and launches
 * MainActivity or GongXiangBaseActivity, then waits with idleUntil for the screens to load before
 * asserting. A scan is played by answering the intent for CaptureActivity with receiveResult, and
 * follow() picks up whichever activity the app starts next. Rule rows are read from the details
 * list's attached children. Popup prices are gathered by walking the popup's visible views.
 */
package com.example.administrator.gongxiang1

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.example.administrator.gongxiang1.activity.activity.CaptureActivity
import com.example.administrator.gongxiang1.activity.activity.CostDetailsActivity
import com.example.administrator.gongxiang1.activity.activity.GongXiangBaseActivity
import com.example.administrator.gongxiang1.fragment.fragment.CarSharingFragment
import com.example.administrator.gongxiang1.fragment.fragment.ZhiFuFragment
import com.google.zxing.client.android.Intents
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.fragment_car_sharing.view.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.Car
import stubserver.Order
import stubserver.Settlement
import stubserver.now
import stubserver.settlements

/** J12 scanning a car's code, J13 a car's details and price rules, J14 the cost breakdown. */
class CarDetailTest : AppTest() {
    /**
     * Builds the result intent a zxing scan returns: the raw contents under Intents.Scan.RESULT,
     * with QR_CODE as the format.
     */
    private fun scanResult(contents: String) =
        Intent().putExtra(Intents.Scan.RESULT, contents).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE")

    @Test
    fun aScannedCarCodeOpensThatCar() {
        loginAs()
        val main = launch(MainActivity::class.java)
        idleUntil { CarSharingFragment.insctence.isResumed }
        CarSharingFragment.insctence.view!!.car_sharing_f_saoyisao_iv.performClick()
        // Clicking the scan icon must start CaptureActivity, and nextStartedActivity takes that
        // intent off the queue so it can be answered as if a code had been read.
        val scan = shadowOf(app).nextStartedActivity
        assertEquals(CaptureActivity::class.java.name, scan.component!!.className)
        // A JSON code with sn and carId is the accepted form, and it leads to car 3's details,
        // checked below by its plate.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, scanResult("""{"sn":"GX0003","carId":3}"""))
        val car = follow()
        assertTrue(car is GongXiangBaseActivity)
        idleUntil { texts(car).contains("京A·D1003") }
    }

    @Test
    fun anyOtherCodeIsInvalid() {
        loginAs()
        val main = launch(MainActivity::class.java)
        // sweep is the main activity's own scan button, a second way into the same scanner.
        main.sweep.performClick()
        val scan = shadowOf(app).nextStartedActivity
        // A bare sn without the JSON wrapper is refused: the toast is already shown when the
        // result returns, and no activity is started.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, scanResult("GX0003"))
        assertEquals("无效二维码", toast())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** Car details as the scan, the list and the nearest car open them. */
    private fun openCar(sn: String, id: Long): Activity {
        loginAs()
        // Tag 5 with sn and shareCarId is the set of extras that opens the details screen checked
        // by the tests below.
        return launch(GongXiangBaseActivity::class.java, Intent(app, GongXiangBaseActivity::class.java)
            .putExtra("GongXiangBaseActivityTag", 5).putExtra("sn", sn).putExtra("shareCarId", id))
    }

    /**
     * Only rows the RecyclerView has laid out are returned, so a list taller than the screen would
     * report fewer rows than it holds; the cars here have two rules or none.
     */
    private fun ruleRows(car: Activity) = car.findViewById<RecyclerView>(R.id.gx_che_xiangqing_jifei_rlv).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    @Test
    fun carDetailsShowTheCarItsRulesFirstChosenAndTheInsurance() {
        val car = openCar("GX0001", 1)
        // Waits for the plate and for both rule rows, so the assertions below never run before the
        // rules are bound.
        idleUntil { texts(car).contains("京A·D1001") && ruleRows(car).size == 2 }
        // The leading space in " 电量86%" is part of the text as the screen sets it, so containsAll
        // only matches with it.
        assertTrue(texts(car).containsAll(listOf(" 电量86%", "约270km", "分时计费", "日租", "用车险（必选）：5.0元/单", "无忧险（可选）：10.0元/单")))
        assertEquals(listOf(true, false), ruleRows(car).map { it.findViewById<CheckBox>(R.id.gx_xiangqing_jifei_cheked).isChecked })
        // Clicking the second rule moves the check mark to it and changes the insurance line from
        // 5.0 to 15.0 for this car.
        ruleRows(car)[1].findViewById<View>(R.id.gx_che_xiangqing_jifei_tv).performClick()
        idleUntil { texts(car).contains("用车险（必选）：15.0元/单") }
        assertEquals(listOf(false, true), ruleRows(car).map { it.findViewById<CheckBox>(R.id.gx_xiangqing_jifei_cheked).isChecked })
    }

    @Test
    fun aCarWithoutRulesSaysSo() {
        // Car 9 is added with no price rules, so its details screen toasts instead of listing
        // rows.
        server.state.cars.add(Car(id = 9, sn = "GX0009", vehicleNo = "京A·D1009", position = "39.9100,116.4000", city = "北京市"))
        val car = openCar("GX0009", 9)
        // showedToast searches every toast shown, not just the latest, so the message is still
        // found if another toast follows it.
        idleUntil { ShadowToast.showedToast("暂未查询到计价规则") }
        assertTrue(ruleRows(car).isEmpty())
    }

    /**
     * Collects the text of visible TextViews depth-first and skips a hidden subtree whole; it is
     * used on a popup's content view, which sits outside the activity's layout.
     */
    private fun viewTexts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> listOf()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { viewTexts(v.getChildAt(it)) }
        else -> listOf()
    }

    @Test
    fun aRulesDetailShowsItsPrices() {
        val car = openCar("GX0001", 1)
        idleUntil { ruleRows(car).size == 2 }
        // The rule's detail link opens CostDetailsActivity, which shows its prices in a popup
        // window.
        ruleRows(car)[1].findViewById<View>(R.id.gx_cheng_xq_guize_tv).performClick()
        val cost = follow()
        assertTrue(cost is CostDetailsActivity)
        // latestPopupWindow is null until a popup opens, hence the safe call and the == true; the
        // wait ends once 199.0元 is shown.
        idleUntil { shadowOf(app).latestPopupWindow?.let { viewTexts(it.contentView).contains("199.0元") } == true }
        val popup = viewTexts(shadowOf(app).latestPopupWindow.contentView)
        // popup.toString() is the failure message, so a miss prints every visible text.
        assertTrue(popup.toString(), popup.containsAll(listOf("调度费", "20.0元", "押金", "1000.0元")))
    }

    @Test
    fun aReturnedTripsBreakdownShowsTheCostTheServerComputed() {
        val m = loginAs()
        // Status 203 is a returned trip awaiting payment, and the settlement below gives the
        // server what it needs to price it.
        val o = Order(1, "GX1", m.id, 2, 1, "timely", now(), 0.0).also { it.status = 203 }
        server.state.orders.add(o)
        server.settlements[o.id] = Settlement(o.id, now(), 90, "王府井")
        launch(MainActivity::class.java)
        // MainActivity starts the payment screen by itself once its unfinished-trip query answers,
        // so the test waits for a started activity before following it.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        follow()
        idleUntil { ZhiFuFragment.insctence.isResumed }
        ZhiFuFragment.insctence.view!!.findViewById<View>(R.id.zhifu_fragment_details_tv).performClick()
        val cost = follow()
        assertTrue(cost is CostDetailsActivity)
        idleUntil { texts(cost).contains("时长费") }
        val lines = texts(cost)
        // Each label is followed by its amount in text order, so the value is read at the next
        // index; 10.00 and 75.00 are what the server computed for this trip.
        assertEquals("10.00元", lines[lines.indexOf("起步价") + 1])
        assertEquals("75.00元", lines[lines.indexOf("时长费") + 1])
    }
}
