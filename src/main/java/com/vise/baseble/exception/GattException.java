/*
 * GATT operation failure; the message carries the given status code.
 */
package com.vise.baseble.exception;

/**
 * @Description: Gatt操作异常
 */
public class GattException extends BleException {
    public GattException(int status) {
        super(status, "Gatt Exception Occurred!");
    }
}
