package com.vise.baseble.exception;

/**
 * @Description: BLE异常基类，status 为 GATT 状态码（没有时为 null）
 */
public class BleException extends Exception {
    public BleException(Integer status, String description) {
        super(status == null ? description : description + " status: " + status);
    }
}
