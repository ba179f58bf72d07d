/*
 * Adds a success callback with bytes; BLESendManager reads data[2] of them as the message type.
 */
package com.vise.baseble.callback.data;

/**
 * @Description: 特征值数据回调（写结果、接收数据）
 */
public interface ICharacteristicCallback extends IBleCallback {
    void onSuccess(byte[] data);
}
