package com.example.administrator.gongxiang1

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.os.Looper
import com.example.administrator.gongxiang1.fragment.fragment.GX_YongCheFragment
import com.example.administrator.gongxiang1.utils.blutoothUtils.blutoothUitls
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import com.vise.baseble.ViseBluetooth
import kotlinx.android.synthetic.main.fragment_gx__che_xiangqing.*
import kotlinx.android.synthetic.main.fragment_gx__yong_che.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubdevice.CarBox
import java.time.Duration

/** J19 over Bluetooth: the trip screen's BLE path through com.vise.baseble, the car played by the CarBox stand-in. */
class BleTest : AppTest() {
    private val adapter get() = ViseBluetooth.getInstance().bluetoothAdapter

    private fun tripScreen(bleOn: Boolean, carId: Long = 1) = run {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        for (ad in listOf(app.getSystemService(BluetoothManager::class.java).adapter, adapter)) shadowOf(ad).setEnabled(bleOn)
        member(verified = true, deposit = true)
        val a = openCar(carId)
        tap(a.gx_xiangqing_yuyue_tv)
        idleUntil { GX_YongCheFragment.insctence.isResumed && "已预约，待用车" in texts(a) }
        a
    }

    @Before
    fun noCarFoundYet() = blutoothUitls::class.java.getDeclaredField("mDevice").run { isAccessible = true; set(null, null) } // app-wide, as the app keeps it

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Connects to the trip's car and opens its door; the box's password comes from the key server (its address a setting). */
    private fun openOverBluetooth(a: Activity, sn: String, password: String, address: String = "00:11:22:33:44:55"): CarBox {
        idleUntil { SharedPreferenceUtil.readFromPreference(app, "blupsd") == password }
        val box = CarBox(adapter, sn, password, address)
        tap(a.gx_yongche_lanya_tv)
        idleFor(6600) // the 6 s scan ends, then the app connects and discovers the box's services
        idleUntil { a.gx_yongche_lanya_tv.text == "蓝牙已连接（点击断开）" }
        tap(a.gx_yongche_kaisuo_tv)
        idleUntil { toast() == "开门成功" }
        assertTrue(box.doorOpen)
        return box
    }

    @Test
    fun theBluetoothUnlockFindsTheCarOpensAndLocksIt() {
        val a = tripScreen(bleOn = true)
        val box = openOverBluetooth(a, "GX0001", "583016")
        tap(a.gx_yongche_guansuo_tv)
        idleUntil { toast() == "关门成功" }
        assertFalse(box.doorOpen)
    }

    /** A second car after a first in the same install is opened with its own key, not the first car's. */
    @Test
    fun aSecondCarOpensWithItsOwnKey() {
        openOverBluetooth(tripScreen(bleOn = true), "GX0001", "583016")
        synchronized(server.state) { server.state.orders.single().status = 400; server.state.car(1)!!.status = 0 } // returned and paid
        closeScreens()
        openOverBluetooth(tripScreen(bleOn = true, carId = 2), "GX0002", "274915", "00:11:22:33:44:66")
    }

    /** The car found on an earlier trip is not taken for this trip's car when the scan misses it. */
    @Test
    fun aSecondCarOutOfRangeIsNotTheFirstOne() {
        openOverBluetooth(tripScreen(bleOn = true), "GX0001", "583016")
        synchronized(server.state) { server.state.orders.single().status = 400; server.state.car(1)!!.status = 0 } // returned and paid
        closeScreens()
        val a = tripScreen(bleOn = true, carId = 2)
        tap(a.gx_yongche_lanya_tv)
        idleFor(6000)
        assertEquals("搜索完成，没有发现该车蓝牙", toast())
    }

    /** With the key server unreachable the trip screen says so, and the Bluetooth unlock gives up without a dialog left open. */
    @Test
    fun withTheKeyServerDownTheScreenSaysSoAndLeavesNoDialog() {
        SharedPreferenceUtil.write2preference(app, "BleKeyIP", "http://127.0.0.1:1")
        val a = tripScreen(bleOn = true)
        idleUntil { toast() == "网络异常，请稍后重试" }
        CarBox(adapter, "GX0001", "583016")
        tap(a.gx_yongche_lanya_tv)
        idleFor(6600)
        idleUntil { toast() == "密码获取失败" }
        assertFalse(InitLoginingDlg.isShowing())
    }

    @Test
    fun withNoCarInRangeTheScanEndsSaying() {
        val a = tripScreen(bleOn = true)
        tap(a.gx_yongche_lanya_tv)
        idleFor(6000)
        assertEquals("搜索完成，没有发现该车蓝牙", toast())
    }

    @Test
    fun withBluetoothOffTheScreenSaysSo() {
        val a = tripScreen(bleOn = false)
        tap(a.gx_yongche_lanya_tv)
        assertEquals("请先打开蓝牙", toast())
    }
}
