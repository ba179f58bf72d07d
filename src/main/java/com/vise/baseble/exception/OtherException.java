/*
 * Failure with a free-form description and no status code.
 */
package com.vise.baseble.exception;

/**
 * @Description: 其他异常
 */
public class OtherException extends BleException {
    public OtherException(String description) {
        super(null, description);
    }
}
