/*
 * Unit tests for the BLE module's parsing, resend timing and connection timeout, run on
 * Robolectric through AppTest. Each test starts from cleared ParseManager and BLESendManager
 * singletons with no characteristic, so every write attempt fails to start and is counted from its
 * log line. Frames come from a helper that appends the XOR checksum, and the main looper is
 * advanced by fixed durations to check timing.
 */
package com.example.administrator.gongxiang1

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.os.Looper
import com.vise.baseble.ViseBluetooth
import com.vise.baseble.bean.CommandBleDbBean
import com.vise.baseble.bean.OrderCmd
import com.vise.baseble.callback.IConnectCallbackInner
import com.vise.baseble.callback.data.ICharacteristicCallback
import com.vise.baseble.enmu.ControlCmd
import com.vise.baseble.exception.BleException
import com.vise.baseble.helper.ICallBackCmd
import com.vise.baseble.helper.IParseResultCallback
import com.vise.baseble.manager.BLESendManager
import com.vise.baseble.manager.BluetoothConnectionController
import com.vise.baseble.manager.DeviceControlManager
import com.vise.baseble.manager.ParseManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import java.util.UUID

/** The BLE module's rules: frames reassembled across notifications, bad checksums dropped, unacknowledged commands re-sent, then timed out; a write that can't start fails alone. */
class BleModuleTest : AppTest() {
    /**
     * Each reply delivered by parseEnd, as command code and result code.
     */
    private val parsed = mutableListOf<String>()
    private val callback = object : IParseResultCallback {
        override fun onSendNormalCmd(serial: Int) {}
        override fun onCancleRepeatSend(state: Int, serialNum: Int) {}
        override fun parseEnd(cmd: CommandBleDbBean?, sendCode: String?, controlResultCode: Int) {
            parsed += "$sendCode:$controlResultCode"
        }
    }

    /**
     * Turns the ints into bytes and appends the XOR of all of them, matching
     * DeviceControlManager.checksum.
     */
    private fun frame(vararg b: Int) = (b.map { it.toByte() } + b.fold(0) { x, y -> x xor y }.toByte()).toByteArray()

    @Before
    fun reset() {
        ParseManager.getInstance().reSet()
        BLESendManager.getInstance().reSet()
        BLESendManager.getInstance().setBluetoothGattCharacteristic(null) // no car: every attempt is logged as not started
    }

    @Test
    fun aReplySplitAcrossNotificationsIsParsedAndABadChecksumIgnored() {
        val pm = ParseManager.getInstance()
        // Building the command registers a pending serial in the map; the frames below carry the
        // returned value as their serial.
        val serial = DeviceControlManager.getInstance().getDeviceControlCmd(ControlCmd.CONTROL_OPEN_DOOR.cmd, "583016", pm.getmControlCmds()).result
        // Checksum off by one: parse must drop the frame without a callback, losing its header
        // byte and then the bytes with no header.
        val bad = frame(0xA5, serial, 0x01, 0x01, 2, 0, 6).also { it[it.size - 1] = (it.last() + 1).toByte() }
        pm.parse(bad, callback)
        assertEquals(listOf<String>(), parsed)
        // Same serial and a zero result code, so the expected entry is "01:0".
        val reply = frame(0xA5, serial, 0x01, 0x01, 2, 0, 0)
        // Only three bytes, under the minimum frame length, so parse keeps them and waits.
        pm.parse(reply.copyOfRange(0, 3), callback)
        assertEquals(listOf<String>(), parsed)
        // The rest completes the 8-byte frame, and only now does parseEnd fire.
        pm.parse(reply.copyOfRange(3, reply.size), callback)
        assertEquals(listOf("01:0"), parsed)
    }

    @Test
    fun anUnacknowledgedCommandIsResentThenTimesOut() {
        val timedOut = mutableListOf<OrderCmd?>()
        val sender = BLESendManager.getInstance()
        sender.setCallBackCmd(object : ICallBackCmd {
            override fun onNormalCmdSendEnd() {}
            override fun onTimeOut(orderCmd: OrderCmd?, type: Int) { timedOut += orderCmd }
        })
        val cmd = DeviceControlManager.getInstance().getDeviceControlCmd(ControlCmd.CONTROL_OPEN_DOOR.cmd, "583016", ParseManager.getInstance().getmControlCmds())
        // Counts write attempts by the line BLESendManager logs when a write can't start.
        fun attempts() = ShadowLog.getLogsForTag("BLESendManager").count { "write not started" in it.msg }
        sender.send(cmd)
        val looper = shadowOf(Looper.getMainLooper())
        // Attempts at 0 through 9000 ms make ten by 9.5 s, and the 10 s timeout is not yet due.
        looper.idleFor(Duration.ofMillis(9500))
        assertEquals(10, attempts()) // once a second
        assertEquals(listOf<OrderCmd?>(), timedOut)
        // Past 10 s the timeout fires and reSet() stops the repeats, so the count stays at ten.
        looper.idleFor(Duration.ofMillis(3000))
        assertEquals(listOf<OrderCmd?>(cmd), timedOut)
        assertEquals(10, attempts())
    }

    /** Writes that can't start (no link yet, then a car still connecting) fail alone: the connection still times out. */
    @Test
    fun writesThatCannotStartLeaveTheConnectTimeout() {
        val heard = mutableListOf<String>()
        val controller = BluetoothConnectionController(object : IConnectCallbackInner {
            override fun onConnectSuccess(gatt: BluetoothGatt?, status: Int, delayTime: Int) {}
            override fun onConnectFailure(exception: BleException?) {}
            override fun onDisconnect(isActive: Boolean) {}
            override fun onConnectTimeout(gatt: BluetoothGatt?) { heard += "timeout" }
            override fun onRelease(gatt: BluetoothGatt?) {}
            override fun onUnDiscoverServices(gatt: BluetoothGatt?) {}
        }, null)
        val write = BluetoothGattCharacteristic(UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_WRITE, 0)
        val callback = object : ICharacteristicCallback {
            override fun onSuccess(data: ByteArray?) {}
            override fun onFailure(exception: BleException?) { heard += exception!!.javaClass.simpleName }
        }
        // No connection yet: the write fails at once and the callback gets InitiatedException.
        assertFalse(controller.writeCharacteristic(write, byteArrayOf(1), callback))
        controller.connect(app, ViseBluetooth.getInstance().bluetoothAdapter.getRemoteDevice("00:11:22:33:44:77")) // no box answers there
        // While the connect is pending the write still can't start and fails on its own.
        assertFalse(controller.writeCharacteristic(write, byteArrayOf(1), callback))
        // 31 s of looper time ends the pending connect; the expected list holds both write
        // failures and then one timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(listOf("InitiatedException", "InitiatedException", "timeout"), heard)
    }
}
