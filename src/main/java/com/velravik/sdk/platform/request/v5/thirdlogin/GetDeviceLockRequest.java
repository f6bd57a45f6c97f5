package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDeviceLock", sent by
 * AccountServiceInterface.getDeviceLock (/v5/user?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetDeviceLockRequest extends BaseRequest {
    private Body body;

    public GetDeviceLockRequest(int requestId, String deviceCode) {
        super("GetDeviceLock", requestId);
        body = new Body();
        body.device_code = deviceCode;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public String device_code;
    }
}
