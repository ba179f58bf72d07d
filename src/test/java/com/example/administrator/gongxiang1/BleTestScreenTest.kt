package com.example.administrator.gongxiang1

import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import com.example.administrator.gongxiang1.activity.activity.TestBloothActivity
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import com.vise.baseble.ViseBluetooth
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubdevice.CarBox
import java.time.Duration

/** TestBloothActivity, started as such: its scan lists the stand-in car, a tap on the row connects, 开门 opens it. */
class BleTestScreenTest : AppTest() {
    private val adapter get() = ViseBluetooth.getInstance().bluetoothAdapter

    /** The test screen with the box listed by its scan; a tap on its row then asks the key server for its password. */
    private fun listed(sn: String): TestBloothActivity {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        for (ad in listOf(app.getSystemService(BluetoothManager::class.java).adapter, adapter)) shadowOf(ad).setEnabled(true)
        synchronized(server.state) { server.state.bleAesKey = "Xry979zv5oBMRdasCwJTkl==" } // the test screen's own key
        val a = launch(TestBloothActivity::class.java)
        tap(a.findViewById(R.id.sousuo_lanya))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { "BL$sn" in texts(a) }
        return a
    }

    private fun tapRow(a: TestBloothActivity) =
        tap(a.findViewById<RecyclerView>(R.id.t_b_recy).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<LinearLayout>(R.id.blooth_itme_ll))

    @Test
    fun theTestScreenListsTheCarAndOpensIt() {
        val box = CarBox(adapter, "GX0001", "583016")
        val a = listed("GX0001")

        tapRow(a)
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); toast() == "连接成功" } // discovery runs on timers
        tap(a.findViewById(R.id.lanya_kaimen))
        idleUntil { toast() == "开门成功" }
        assertTrue(box.doorOpen)
    }

    /** A box the key server has no password for: the screen says so and closes its dialog. */
    @Test
    fun aBoxWithNoPasswordLeavesNoDialog() {
        CarBox(adapter, "GX0099", "583016")
        tapRow(listed("GX0099"))
        idleUntil { toast() == "密码解析失败" }
        assertFalse(InitLoginingDlg.isShowing())
    }

    @Test
    fun withTheKeyServerDownTheScreenSaysSoAndLeavesNoDialog() {
        CarBox(adapter, "GX0001", "583016")
        SharedPreferenceUtil.write2preference(app, "BleKeyIP", "http://127.0.0.1:1")
        tapRow(listed("GX0001"))
        idleUntil { toast() == "密码获取失败" }
        assertFalse(InitLoginingDlg.isShowing())
    }
}
