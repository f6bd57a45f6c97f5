package com.velravik.sdk.platform.base;

/**
 * What a successful platform call gives its caller, built from the response (code 0) through a
 * public constructor that takes exactly the response, as PlatformApiCall and the observable wrapper
 * build it.
 */
public class PlatformApiResult<T extends BaseResponse> {
    protected T response;
    protected int requestId;

    public PlatformApiResult(T response) {
        this.response = response;
        if (response != null) {
            this.requestId = response.getRequestId();
        }
    }

    public T getResponse() {
        return response;
    }

    public int getRequestId() {
        return requestId;
    }
}
