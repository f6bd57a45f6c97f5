package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetDeviceLock", sent by
 * AccountServiceInterface.setDeviceLock (/v5/user?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class SetDeviceLockRequest extends BaseRequest {
    private Body body;

    public SetDeviceLockRequest(int requestId, String deviceCode, int lock) {
        super("SetDeviceLock", requestId);
        body = new Body();
        body.device_code = deviceCode;
        body.lock = lock;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public String device_code;
        public int lock;
    }
}
