package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserDevicesShareList", sent by
 * PlatformDeviceServiceInterface.getDeviceShareToUserList (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserDevicesShareListRequest extends V3BaseRequest {
    private Body body;

    public UserDevicesShareListRequest(int requestId, String deviceId) {
        super("UserDevicesShareList", requestId);
        body = new Body();
        body.device_id = deviceId;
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
    }
}
