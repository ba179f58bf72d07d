package com.example.administrator.gongxiang1

import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import com.example.administrator.gongxiang1.activity.activity.TestBloothActivity
import com.vise.baseble.ViseBluetooth
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubdevice.CarBox
import java.time.Duration

/** TestBloothActivity, started as such: its scan lists the stand-in car, a tap on the row connects, 开门 opens it. */
class BleTestScreenTest : AppTest() {
    @Test
    fun theTestScreenListsTheCarAndOpensIt() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val adapter = ViseBluetooth.getInstance().bluetoothAdapter
        for (ad in listOf(app.getSystemService(BluetoothManager::class.java).adapter, adapter)) shadowOf(ad).setEnabled(true)
        synchronized(server.state) { server.state.bleAesKey = "Xry979zv5oBMRdasCwJTkl==" } // the test screen's own key
        val box = CarBox(adapter, "GX0001", "583016")
        val a = launch(TestBloothActivity::class.java)
        tap(a.findViewById(R.id.sousuo_lanya))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val list = a.findViewById<RecyclerView>(R.id.t_b_recy)
        idleUntil { "BLGX0001" in texts(a) }

        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<LinearLayout>(R.id.blooth_itme_ll))
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); toast() == "连接成功" } // discovery runs on timers
        tap(a.findViewById(R.id.lanya_kaimen))
        idleUntil { toast() == "开门成功" }
        assertTrue(box.doorOpen)
    }
}
