/*
 * An operation that could not be started; the message carries no status.
 */
package com.vise.baseble.exception;

/**
 * @Description: 操作未能发起
 */
public class InitiatedException extends BleException {
    public InitiatedException() {
        super(null, "Initiated Exception Occurred!");
    }
}
