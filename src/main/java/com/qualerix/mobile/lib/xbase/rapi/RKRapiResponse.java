package com.qualerix.mobile.lib.xbase.rapi;

/**
 * Answer of the RAPI gateway: success flag, result type and the result as a JSON string.
 */
public final class RKRapiResponse {

    private boolean success;
    private String resultType;
    private String result;
    private String errorCode;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getResultType() {
        return resultType;
    }

    public String getStringResult() {
        return result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
