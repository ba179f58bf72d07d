/*
 * Callbacks through which an app hears how a BLE connection ends up: success with its
 * BluetoothGatt, failure with a BleException, disconnect, timeout and the other end states.
 */
package com.vise.baseble.callback;

import android.bluetooth.BluetoothGatt;

import com.vise.baseble.exception.BleException;

/**
 * @Description: 连接回调（对外）
 */
public interface IConnectCallback {
    void onConnectSuccess(BluetoothGatt gatt, int status, int delayTime);

    void onConnectFailure(BleException exception);

    void onDisconnect();

    void onConnectTimeout();

    void onDisconnectByService();

    void onUnDiscoveredService();
}
