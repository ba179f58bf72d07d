/*
 * Pairs a scanned BluetoothDevice with the RSSI of the scan that found it; name and address are
 * read from the device on each call.
 */
package com.vise.baseble.model;

import android.bluetooth.BluetoothDevice;

/**
 * @Description: 扫描到的BLE设备
 */
public class BluetoothLeDevice {
    private final BluetoothDevice device;
    private final int rssi;

    public BluetoothLeDevice(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return device.getName();
    }

    public String getAddress() {
        return device.getAddress();
    }

    public int getRssi() {
        return rssi;
    }
}
