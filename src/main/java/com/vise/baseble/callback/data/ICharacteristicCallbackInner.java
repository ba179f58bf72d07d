/*
 * Same shape as ICharacteristicCallback: bytes on success, a BleException on failure.
 */
package com.vise.baseble.callback.data;

/**
 * @Description: 接收数据回调（BluetoothConnectionController -> ViseBluetooth）
 */
public interface ICharacteristicCallbackInner extends IBleCallback {
    void onSuccess(byte[] data);
}
