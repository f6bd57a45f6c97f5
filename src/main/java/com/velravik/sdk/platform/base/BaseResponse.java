package com.velravik.sdk.platform.base;

/**
 * What every platform answer carries: the request id it answers, the code (0 is success, any other
 * value a platform error) and its message. Parsed by gson; a subclass adds its body.
 */
public class BaseResponse {
    protected int request_id;
    protected int code;
    protected String msg;

    public int getRequestId() {
        return request_id;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The request class whose parameters are verified before the call; null skips the check.
     */
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return null;
    }
}
