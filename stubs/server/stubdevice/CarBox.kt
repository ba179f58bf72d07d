// Stands in for the car's Bluetooth box, over Robolectric's Bluetooth shadows: advertises as "BL"+SN while a scan runs,
// accepts the GATT connection (notify ffe0/ffe4, write ffe5/ffe9), answers each command frame (format: the header of
// com.vise.baseble.manager.DeviceControlManager) with an acknowledgement and a reply carrying its result code, and keeps
// its door state.
package stubdevice

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.os.Handler
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.util.UUID

class CarBox(adapter: BluetoothAdapter, sn: String, private val password: String, address: String = "00:11:22:33:44:55") {
    var doorOpen = false
        private set
    private val device: BluetoothDevice = adapter.getRemoteDevice(address)
    private val main = Handler(Looper.getMainLooper())
    private val notify = BluetoothGattCharacteristic(uuid("ffe4"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
    private val write = BluetoothGattCharacteristic(uuid("ffe9"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
    private var gatt: BluetoothGatt? = null
    private var lastSerial = -1
    private var lastReply = ByteArray(0)

    private val advertise = object : Runnable {
        override fun run() {
            if (gatt != null) return
            for (scan in shadowOf(adapter).leScanCallbacks.toList()) scan.onLeScan(device, -50, ByteArray(0))
            main.postDelayed(this, 500)
        }
    }

    init {
        shadowOf(device).setName("BL$sn")
        shadowOf(device).setGattConnectionInterceptor { g -> accept(g) }
        main.post(advertise)
    }

    private fun uuid(short: String) = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")

    private fun accept(g: BluetoothGatt) {
        gatt = g
        for ((s, c) in listOf("ffe0" to notify, "ffe5" to write))
            shadowOf(g).addDiscoverableService(BluetoothGattService(uuid(s), 0).apply { addCharacteristic(c) })
        val app = shadowOf(g).gattCallback
        shadowOf(g).setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = app.onConnectionStateChange(g, status, newState)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)
            override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic) = app.onCharacteristicChanged(g, c)
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                app.onCharacteristicWrite(g, c, status)
                val data = c.value.copyOf()
                if (c.uuid == write.uuid) main.post { received(data) }
            }
        })
        main.post { shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED) }
    }

    private fun received(f: ByteArray) {
        if (f.size < 6 || f[0] != 0xA5.toByte() || f.size != 6 + (f[4].toInt() and 0xFF) || checksum(f.copyOf(f.size - 1)) != f.last()) return
        val serial = f[1].toInt() and 0xFF
        val type = f[2].toInt() and 0xFF
        if (type == 0) return // the phone's acknowledgement of a reply
        send(frame(serial, 0, 0, byteArrayOf(0)))
        if (serial != lastSerial) { // a repeat of the last command is not executed again
            lastSerial = serial
            lastReply = frame(serial, type, f[3].toInt() and 0xFF, execute(type, f[3].toInt(), String(f.copyOfRange(5, f.size - 1), Charsets.UTF_8)))
        }
        send(lastReply)
    }

    /** Result code (2 bytes, 0 = success, 6 = invalid authorisation) then data; state requests answer the door. */
    private fun execute(type: Int, cmd: Int, pwd: String): ByteArray {
        if (type != 1) return byteArrayOf(0, 0, if (doorOpen) 1 else 0)
        if (pwd != password) return byteArrayOf(0, 6)
        when (cmd) {
            0x01, 0x04 -> doorOpen = true
            0x02, 0x03 -> doorOpen = false
        }
        return byteArrayOf(0, 0)
    }

    private fun send(frame: ByteArray) {
        val g = gatt ?: return
        notify.value = frame
        shadowOf(g).gattCallback.onCharacteristicChanged(g, notify)
    }

    private fun frame(serial: Int, type: Int, cmd: Int, payload: ByteArray): ByteArray {
        val f = byteArrayOf(0xA5.toByte(), serial.toByte(), type.toByte(), cmd.toByte(), payload.size.toByte()) + payload
        return f + checksum(f)
    }

    private fun checksum(b: ByteArray) = b.fold(0.toByte()) { x, y -> (x.toInt() xor y.toInt()).toByte() }
}
