/*
 * Failure half shared by the data callbacks: a BleException when an operation fails.
 */
package com.vise.baseble.callback.data;

import com.vise.baseble.exception.BleException;

/**
 * @Description: 操作失败回调
 */
public interface IBleCallback {
    void onFailure(BleException exception);
}
