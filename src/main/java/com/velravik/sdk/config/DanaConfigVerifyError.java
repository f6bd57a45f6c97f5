package com.velravik.sdk.config;

/**
 * The SDK's host configuration is missing or not valid.
 */
public class DanaConfigVerifyError extends Exception {

    public DanaConfigVerifyError(String message) {
        super(message);
    }
}
