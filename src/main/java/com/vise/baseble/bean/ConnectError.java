/*
 * Immutable pair of a BluetoothGatt and an IConnectCallbackInner; both are final, set only by the
 * constructor, and may be null since nothing checks them.
 */
package com.vise.baseble.bean;

import android.bluetooth.BluetoothGatt;

import com.vise.baseble.callback.IConnectCallbackInner;

/**
 * @Description: 连接状态消息携带的 gatt 及其连接回调
 */
public class ConnectError {
    private final BluetoothGatt bluetoothGatt;
    private final IConnectCallbackInner connectCallback;

    public ConnectError(BluetoothGatt bluetoothGatt, IConnectCallbackInner connectCallback) {
        this.bluetoothGatt = bluetoothGatt;
        this.connectCallback = connectCallback;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public IConnectCallbackInner getConnectCallback() {
        return connectCallback;
    }
}
