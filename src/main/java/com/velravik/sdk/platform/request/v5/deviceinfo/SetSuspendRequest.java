package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetSuspend", sent by
 * DeviceInfoInterface.setSuspend (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class SetSuspendRequest extends BaseRequest {
    private Body body;

    public SetSuspendRequest(int requestId, String deviceId, int suspendLevel) {
        super("SetSuspend", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.suspend_level = suspendLevel;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when device_id is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.device_id);
    }

    public static class Body {
        public String device_id;
        public int suspend_level;
    }
}
