/*
 * Operation timeout, reported with a fixed message and no status.
 */
package com.vise.baseble.exception;

/**
 * @Description: 操作超时
 */
public class TimeoutException extends BleException {
    public TimeoutException() {
        super(null, "Timeout Exception Occurred!");
    }
}
