/*
 * Wraps one answer of the robot service as a success flag, a status code, an error message and a
 * payload of type T. isSuccess returns the flag as it is, not something derived from the code.
 */
package com.qualerix.mobile.lib.entity.bean.robot;

/**
 * Answer of the robot (speaker skill) service: status, message and typed data.
 */
public class RobotResponse<T> {

    private boolean success;
    private String statusCode;
    private String errorMessage;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // data appears through its own toString, or as null when absent.
        return "RobotResponse{success=" + success + ", statusCode=" + statusCode + ", errorMessage=" + errorMessage + ", data=" + data + "}";
    }
}
