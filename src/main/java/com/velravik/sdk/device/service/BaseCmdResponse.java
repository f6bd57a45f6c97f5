package com.velravik.sdk.device.service;

/**
 * A device's answer; a non-zero code makes it the error of the command's observable.
 */
public class BaseCmdResponse extends Exception {

    public int code;

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return getClass().getSimpleName() + " code=" + code;
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
