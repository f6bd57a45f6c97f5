package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserDeviceEdit", sent by
 * DeviceInfoInterface.setDeviceAlia (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserDeviceEditRequest extends BaseRequest {
    private Body body;

    public UserDeviceEditRequest(int requestId, String deviceId, String likeName) {
        super("UserDeviceEdit", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.like_name = likeName;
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
        public String like_name;
    }
}
