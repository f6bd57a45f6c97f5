package com.velravik.sdk.iotdevice.func.base;

/**
 * The device lacks the product type of the function.
 */
public class NotSupportFuncException extends Exception {

    public NotSupportFuncException() {
        super("device does not support this function");
    }
}
