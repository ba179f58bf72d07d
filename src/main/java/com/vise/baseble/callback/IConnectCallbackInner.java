/*
 * Connection events passed from a connection controller to its owner; unlike the app-facing
 * callbacks, timeout, release and missing services carry the BluetoothGatt, and a disconnect
 * carries an isActive flag.
 */
package com.vise.baseble.callback;

import android.bluetooth.BluetoothGatt;

import com.vise.baseble.exception.BleException;

/**
 * @Description: 连接回调（BluetoothConnectionController -> ViseBluetooth）
 */
public interface IConnectCallbackInner {
    void onConnectSuccess(BluetoothGatt gatt, int status, int delayTime);

    void onConnectFailure(BleException exception);

    void onDisconnect(boolean isActive);

    void onConnectTimeout(BluetoothGatt gatt);

    void onRelease(BluetoothGatt gatt);

    void onUnDiscoverServices(BluetoothGatt gatt);
}
