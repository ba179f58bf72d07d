/*
 * Runs the maintainer's task flow end to end: the hub's task tabs, the map and car screens that
 * take a task, the trip screen that unlocks, photographs and submits it, the order list and the
 * income page. Some tests prepare state without the UI, using take or finish, and then launch the
 * app so it resumes or lists that order. row waits for a RecyclerView position to be bound, and
 * photo answers the camera intent the app has just fired, so each must follow the tap that causes
 * it.
 */
package com.example.administrator.gongxiang1

import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.example.administrator.gongxiang1.activity.activity.ForResponseActivity
import com.example.administrator.gongxiang1.activity.activity.GongXiangBaseActivity
import com.example.administrator.gongxiang1.fragment.fragment.GX_YongCheFragment
import com.example.administrator.gongxiang1.fragment.fragment.Gx_WeiHu_CheLiang_Fragment
import com.example.administrator.gongxiang1.fragment.fragment.Gx_WeiHu_tiJiao_Fragment
import com.example.administrator.gongxiang1.fragment.myview.Gx_WeiHu_Xiang_Adapter
import com.example.administrator.gongxiang1.fragment.myview.GongXiangLBRlvAdapter
import com.example.administrator.gongxiang1.fragment.myview.Gx_WeiHuTuPian_Adapter
import com.example.administrator.gongxiang1.fragment.fragment_adapter.Gx_WeiHu_LieBiao_Adapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.CAR_IN_MAINTENANCE
import stubserver.maint
import java.io.File

/** J35 find and take a task, J36 do it and submit, J37 my maintenance orders, J38 income. */
class MaintenanceTest : MaintenanceAppTest() {
    @Before
    fun mediaStore() {
        // Registers MediaScanner as the provider for MediaStore.AUTHORITY before each test, so the
        // app's media calls during the photo step have a provider to reach.
        Robolectric.setupContentProvider(MediaScanner::class.java, MediaStore.AUTHORITY)
    }

    fun <T : RecyclerView.ViewHolder> row(a: Activity, rlv: Int, i: Int = 0): T {
        val list = a.findViewById<RecyclerView>(rlv)
        // A holder exists only once position i is bound, so this waits for both the list's data
        // and its layout; the cast is unchecked, so a wrong T fails at the caller.
        idleUntil { list.findViewHolderForAdapterPosition(i) != null }
        @Suppress("UNCHECKED_CAST")
        return list.findViewHolderForAdapterPosition(i) as T
    }

    fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun aTakenTaskOpensTheTripScreenInMaintenanceMode() {
        val m = maintainer()
        val hub = openHub()
        tap(hub.findViewById(R.id.gx_yanzheng_ok_weihu_bt))
        val tabs = hub.findViewById<TabLayout>(R.id.gx_weihu_tab)
        idleUntil { tabs.tabCount == 3 }
        // The three tabs carry the server's maintenance item names, in the server's order.
        assertEquals(server.maint.items.map { it.itemName }, (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        val first = row<Gx_WeiHu_Xiang_Adapter.ViewHodler>(hub, R.id.gx_weihu_xiang_rlv)
        val plate = first.gx_weihu_xiang_chepai_tv.text.toString()
        tap(first.gx_weihu_xiang_ll)
        val map = follow() as ForResponseActivity
        tap(row<GongXiangLBRlvAdapter.ViewHoder>(map, R.id.gx_yongche_tu_rlv).gongxiang_lb_f_xiangqing_iv)
        val car = follow() as GongXiangBaseActivity
        // Waiting on the plate as well makes sure the car screen shows the car of the tapped task
        // rather than earlier text.
        idleUntil { Gx_WeiHu_CheLiang_Fragment.insctence.isResumed && text(car, R.id.gx_wei_hu_chepai_iv) == plate }
        assertEquals("清洁", text(car, R.id.gx_wei_hu_leixing_tv))
        tap(car.findViewById(R.id.gx_wei_hu_bt))
        idleUntil { GX_YongCheFragment.insctence.isResumed }
        assertEquals("维护中：清洁", text(car, R.id.gx_yongche_zhuangtai_tv))
        val order = server.maint.orders.single()
        val task = server.maint.tasks.first { it.id == order.taskId }
        // Taking the task creates exactly one underway order for this member and marks its task
        // taken.
        assertEquals(listOf(m.id, "underway", "taken"), listOf(order.memberId, order.status, task.status))
        assertEquals(plate, server.state.car(order.carId)!!.vehicleNo)
        assertEquals(CAR_IN_MAINTENANCE, server.state.car(order.carId)!!.status)
    }

    @Test
    fun theTaskListStopsAtItsLastItemSaysWhenNoCarIsFreeAndShowsTheSteps() {
        maintainer()
        // Sets car 5's status to 2 before the hub loads; with this change the last tab is expected
        // to list no cars.
        synchronized(server.state) { server.state.car(5)!!.status = 2 }
        val hub = openHub()
        tap(hub.findViewById(R.id.gx_yanzheng_ok_weihu_bt))
        val tabs = hub.findViewById<TabLayout>(R.id.gx_weihu_tab)
        idleUntil { tabs.tabCount == 3 }
        // Starting from tab 0 of three, two taps reach tab 2 and the third has nowhere to go,
        // which produces the 没有更多了 toast.
        repeat(3) { tap(hub.findViewById(R.id.weihu_xiang_arrow_right_tv)) }
        assertEquals(2, tabs.selectedTabPosition)
        idleUntil { ShadowToast.showedToast("没有更多了") && ShadowToast.showedToast("暂无维护车辆") }
        assertEquals(0, hub.findViewById<RecyclerView>(R.id.gx_weihu_xiang_rlv).adapter!!.itemCount)
        // The title bar's right text opens the list of steps, each shown by its explanation.
        tap(hub.findViewById(R.id.gongxiang_atitile_righit_tv))
        idleUntil { texts(hub).containsAll(server.maint.steps.map { it.explanation }) }
    }

    /** The camera answers the trip screen with a picture at the place the app asked for. */
    fun photo(a: Activity) {
        // The camera intent is taken off the queue; its EXTRA_OUTPUT file is where the picture
        // must be written before RESULT_OK is delivered.
        val camera = shadowOf(app).nextStartedActivity
        picture(File(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!))
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null)
        idleUntil { true }
    }

    /** From the app's start with the order underway, the map resumes it on the trip screen (J9 code 204). */
    fun resumeTrip(): GongXiangBaseActivity {
        launch(MainActivity::class.java)
        // With an order underway, the map starts another activity on its own, and the wait ends as
        // soon as one is queued.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val trip = follow() as GongXiangBaseActivity
        idleUntil { GX_YongCheFragment.insctence.isResumed }
        return trip
    }

    @Test
    fun submittingTheMaintenanceWithAPhotoFinishesIt() {
        val m = maintainer()
        // Task 3 is taken by a direct call before launch, so the map finds the order underway and
        // resumes the trip.
        val id = take(m, 3)
        val trip = resumeTrip()
        assertEquals("维护中：充电", text(trip, R.id.gx_yongche_zhuangtai_tv))
        tap(trip.findViewById(R.id.gx_yongche_kaisuo_tv))
        idleUntil { toast() == "开锁成功" }
        assertTrue(!server.state.car(1)!!.locked)
        tap(trip.findViewById(R.id.gx_yongche_weihu_bt))
        idleUntil { Gx_WeiHu_tiJiao_Fragment.insctence.isResumed }
        assertEquals("维护项目：充电", text(trip, R.id.gx_wei_hu_tijiao_xiang_tv))
        tap(trip.findViewById(R.id.gx_wei_hu_tijiao_btn))
        // Submitting without a photo is refused at once, so the toast is read without waiting.
        assertEquals("请添加维护图片证明", toast())
        tap(row<Gx_WeiHuTuPian_Adapter.ViewHodelr>(trip, R.id.gx_weihu_ti_jiao_rlv).tousu_image_view)
        photo(trip)
        tap(trip.findViewById(R.id.gx_wei_hu_tijiao_btn))
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        val order = server.maint.orders.first { it.id == id }
        assertEquals(listOf("complete", 1), listOf(order.status, order.photos.size))
        // Completion is expected to return car 1 to status 0 and to credit this member a single
        // 15.0.
        assertEquals(0, server.state.car(1)!!.status)
        assertEquals(listOf(15.0), server.maint.income.filter { it.memberId == m.id }.map { it.amount })
    }

    @Test
    fun outsideAReturnAreaTheSubmissionIsRefused() {
        val m = maintainer()
        // Task 1 is expected to lie outside any return area, so the same submission is refused and
        // the order stays underway.
        val id = take(m, 1)
        val trip = resumeTrip()
        tap(trip.findViewById(R.id.gx_yongche_weihu_bt))
        idleUntil { Gx_WeiHu_tiJiao_Fragment.insctence.isResumed }
        tap(row<Gx_WeiHuTuPian_Adapter.ViewHodelr>(trip, R.id.gx_weihu_ti_jiao_rlv).tousu_image_view)
        photo(trip)
        tap(trip.findViewById(R.id.gx_wei_hu_tijiao_btn))
        idleUntil { toast()?.startsWith("该位置不在还车区域内") == true }
        assertEquals("underway", server.maint.orders.first { it.id == id }.status)
    }

    @Test
    fun myMaintenanceOrdersListTheFinishedOneWithItsDetail() {
        val m = maintainer()
        // finish takes, submits and completes task 3 through the member's own calls before the hub
        // opens.
        finish(m, 3)
        val hub = openHub()
        tap(hub.findViewById(R.id.gx_yanzheng_ok_liebiao_bt))
        val first = row<Gx_WeiHu_LieBiao_Adapter.ViewHodler>(hub, R.id.gx_weihu_liebiao_rlv)
        // The row shows the status text and the item with its reward to two decimals, so 15.0
        // appears as 充电（15.00）.
        assertEquals(listOf("完成", "充电（15.00）"), listOf(first.gx_weihu_liebiao_zhuangtai_tv.text.toString(), first.gx_weihu_liebiao_jine_tv.text.toString()))
        tap(first.gx_weihui_libiao_ll)
        val detail = follow()
        idleUntil { text(detail, R.id.gx_ding_dan_xq_weihu_xiang_tv) == "维护项目：充电" }
        assertEquals(server.state.car(1)!!.vehicleNo, text(detail, R.id.gx_ding_dan_xq_weihu_chepai_tv))
        assertEquals(1, detail.findViewById<RecyclerView>(R.id.gx_dingdan_xq_rlv).adapter!!.itemCount)
    }

    @Test
    fun anEmptyListSaysSoAndAnUnderwayOrderGoesBackToTheMap() {
        val m = maintainer()
        val hub = openHub()
        tap(hub.findViewById(R.id.gx_yanzheng_ok_liebiao_bt))
        idleUntil { toast() == "暂无维护列表" }
        // The task is taken while the hub is open; going back and reopening the list then shows it
        // as 进行中.
        take(m, 3)
        hub.onBackPressed()
        tap(hub.findViewById(R.id.gx_yanzheng_ok_liebiao_bt))
        val first = row<Gx_WeiHu_LieBiao_Adapter.ViewHodler>(hub, R.id.gx_weihu_liebiao_rlv)
        assertEquals("进行中", first.gx_weihu_liebiao_zhuangtai_tv.text.toString())
        tap(first.gx_weihui_libiao_ll)
        // An underway order's row leads back to MainActivity, not to a detail screen.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun incomeShowsTheRewardOfTheFinishedTaskAndTheCard() {
        val m = maintainer()
        // The card is written straight into the stub state so the income page has one to show.
        synchronized(server.state) { server.maint.cards[m.id] = "6228480402564890018" }
        finish(m, 3)
        val hub = openHub()
        tap(hub.findViewById(R.id.gx_yanzheng_ok_xiangqing_bt))
        idleUntil { texts(hub).contains("当前卡号：6228480402564890018") }
        // Nothing is settled yet, so the settled total reads 0.00 and the finished task's 15.00
        // shows as unsettled.
        assertTrue(texts(hub).containsAll(listOf("收入", "0.00", "未结算(元)：15.00", "未结算", "充电（15.00元）")))
    }
}
