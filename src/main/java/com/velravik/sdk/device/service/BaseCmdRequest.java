package com.velravik.sdk.device.service;

/**
 * A command sent to a device.
 */
public abstract class BaseCmdRequest {

    /**
     * True when a required field is missing; the command is then not sent.
     */
    public boolean checkNull() {
        return false;
    }
}
