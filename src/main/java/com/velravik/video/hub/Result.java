package com.velravik.video.hub;

/**
 * Outcome of starting or stopping the pairing of hub sub-devices.
 */
public class Result {
    private final boolean success;
    private final String message;

    public Result(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
