/*
 * Typed result of a cloud service call: a success flag, status code, error message, payload, and
 * the device and master ids it concerns. The class has no setters, so its fields can only be
 * filled by reflection, such as a JSON mapper.
 */
package com.qualerix.mobile.lib.xbase.cloudservices;

/**
 * Answer of the cloud services: status, message, typed data, and the device and master it concerns.
 */
public class CloudResponse<T> {

    private boolean success;
    private String statusCode;
    private String errorMessage;
    private T data;

    private String deviceId;
    private String masterId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getMasterId() {
        return masterId;
    }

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
        // deviceId and masterId are not part of this text.
        return "CloudResponse{success=" + success + ", statusCode=" + statusCode + ", errorMessage=" + errorMessage + ", data=" + data + "}";
    }
}
