/*
 * Carries a Bluetooth failure's int code next to its description. The description is stored as the
 * exception message, and getDescription and toString both read it back through getMessage.
 */
package com.qualerix.mobile.lib.xbase.binder.bluetooth.exception;

/**
 * A Bluetooth failure with its code.
 */
public class BleException extends Exception {

    private final int code;

    public BleException(int code, String description) {
        super(description);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return getMessage();
    }

    @Override
    public String toString() {
        return "BleException{code=" + code + ", description=" + getMessage() + "}";
    }
}
