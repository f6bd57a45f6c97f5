package com.velravik.sdk.platform.base;

/**
 * What every platform request carries: the command name that tells the calls sharing one path
 * apart, and the request id the caller gives (the platform echoes it in the response). Gson writes
 * these fields and the subclass's body as the JSON of the call.
 */
public abstract class BaseRequest {
    protected String cmd;
    protected int request_id;

    protected BaseRequest(String cmd, int requestId) {
        this.cmd = cmd;
        this.request_id = requestId;
    }

    public String getCmd() {
        return cmd;
    }

    public int getRequestId() {
        return request_id;
    }

    /**
     * Checked before the call is sent; a request that fails it ends in a ParameterError.
     */
    public boolean verifyParameters() {
        return true;
    }

    protected static boolean notEmpty(String value) {
        return value != null && value.length() > 0;
    }
}
