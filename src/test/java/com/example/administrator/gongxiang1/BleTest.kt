package com.example.administrator.gongxiang1

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.pm.PackageManager
import android.os.Looper
import com.example.administrator.gongxiang1.fragment.fragment.GX_YongCheFragment
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import com.vise.baseble.ViseBluetooth
import kotlinx.android.synthetic.main.fragment_gx__che_xiangqing.*
import kotlinx.android.synthetic.main.fragment_gx__yong_che.*
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/** J19 over Bluetooth: the trip screen's BLE path through com.vise.baseble, the car box played by this test over Robolectric's Bluetooth shadows. */
class BleTest : AppTest() {
    private fun uuid(short: String) = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")

    /** A frame as the box sends it: A5, serial, type, command, length, payload, XOR checksum. */
    private fun frame(serial: Int, type: Int, cmd: Int, vararg payload: Int): ByteArray {
        val b = (listOf(0xA5, serial, type, cmd, payload.size) + payload.toList()).map { it.toByte() }
        return (b + b.fold(0.toByte()) { x, y -> (x.toInt() xor y.toInt()).toByte() }).toByteArray()
    }

    private fun tripScreen(bleOn: Boolean) = run {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        for (ad in listOf(app.getSystemService(BluetoothManager::class.java).adapter, ViseBluetooth.getInstance().bluetoothAdapter))
            shadowOf(ad).setEnabled(bleOn)
        member(verified = true, deposit = true)
        val a = openCar(1)
        tap(a.gx_xiangqing_yuyue_tv)
        idleUntil { GX_YongCheFragment.insctence.isResumed && "已预约，待用车" in texts(a) }
        a
    }

    @Test
    fun theBluetoothUnlockFindsTheCarConnectsAndOpensIt() {
        val a = tripScreen(bleOn = true)
        // The box's password comes from the key server (its address a setting pointed at the replacement server).
        idleUntil { SharedPreferenceUtil.readFromPreference(app, "blupsd") == "583016" }
        tap(a.gx_yongche_lanya_tv)
        val adapter = ViseBluetooth.getInstance().bluetoothAdapter
        val box = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(box).setName("BLGX0001")
        shadowOf(adapter).singleLeScanCallback.onLeScan(box, -50, ByteArray(0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)) // the 6 s scan ends, then the app connects
        val gatt = shadowOf(box).bluetoothGatts.last()
        val notify = BluetoothGattCharacteristic(uuid("ffe4"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        val write = BluetoothGattCharacteristic(uuid("ffe9"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        for ((s, c) in listOf("ffe0" to notify, "ffe5" to write))
            shadowOf(gatt).addDiscoverableService(BluetoothGattService(uuid(s), 0).apply { addCharacteristic(c) })
        shadowOf(box).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        idleUntil { a.gx_yongche_lanya_tv.text == "蓝牙已连接（点击断开）" }

        tap(a.gx_yongche_kaisuo_tv)
        val sent = shadowOf(gatt).latestWrittenBytes
        val serial = sent[1].toInt() and 0xFF
        assertArrayEquals(frame(serial, 0x01, 0x01, *"583016".map { it.code }.toIntArray()), sent)
        // The box acknowledges, opens the door and replies with result 0; the app acknowledges the reply.
        for (reply in listOf(frame(serial, 0x00, 0x00, 0), frame(serial, 0x01, 0x01, 0, 0))) {
            notify.value = reply
            shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, notify)
            idleUntil { true }
        }
        assertEquals("开门成功", toast())
        assertArrayEquals(frame(serial, 0x00, 0x00), shadowOf(gatt).latestWrittenBytes)
    }

    @Test
    fun withBluetoothOffTheScreenSaysSo() {
        val a = tripScreen(bleOn = false)
        tap(a.gx_yongche_lanya_tv)
        assertEquals("请先打开蓝牙", toast())
    }
}
