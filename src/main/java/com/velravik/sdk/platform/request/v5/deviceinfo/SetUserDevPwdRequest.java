package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetUserDevPwd", sent by
 * DeviceInfoInterface.setUserDevPwd (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class SetUserDevPwdRequest extends BaseRequest {
    private Body body;

    public SetUserDevPwdRequest(int requestId, String deviceId, String password) {
        super("SetUserDevPwd", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.password = password;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when device_id or password are missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.device_id)
                && notEmpty(body.password);
    }

    public static class Body {
        public String device_id;
        public String password;
    }
}
