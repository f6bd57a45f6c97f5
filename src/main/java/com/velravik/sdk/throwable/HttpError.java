package com.velravik.sdk.throwable;

/**
 * The platform request ended with an HTTP status other than 2xx.
 */
public class HttpError extends RuntimeException {

    private final int mHttpCode;

    public HttpError(int httpCode, String message) {
        super("http error " + httpCode + ": " + message);
        mHttpCode = httpCode;
    }

    public int getHttpCode() {
        return mHttpCode;
    }
}
