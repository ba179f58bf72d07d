/*
 * Connect failure whose message names the gatt's device address, or null without a gatt, plus the
 * status.
 */
package com.vise.baseble.exception;

import android.bluetooth.BluetoothGatt;

/**
 * @Description: 连接异常
 */
public class ConnectException extends BleException {
    public ConnectException(BluetoothGatt gatt, int status) {
        super(status, "Connect Exception Occurred! device: "
            + (gatt == null ? null : gatt.getDevice().getAddress()));
    }
}
