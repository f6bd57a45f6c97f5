package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "ModifyUserDevPwd", sent by
 * DeviceInfoInterface.modifyUserDev (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class ModifyUserDevPwdRequest extends BaseRequest {
    private Body body;

    public ModifyUserDevPwdRequest(int requestId, String deviceId, String oldPassword, String newPassword) {
        super("ModifyUserDevPwd", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.old_password = oldPassword;
        body.new_password = newPassword;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when device_id or new_password are missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.device_id)
                && notEmpty(body.new_password);
    }

    public static class Body {
        public String device_id;
        public String old_password;
        public String new_password;
    }
}
