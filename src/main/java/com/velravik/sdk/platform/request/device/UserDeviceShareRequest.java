package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserDeviceShare", sent by
 * PlatformDeviceServiceInterface.shareDevice (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserDeviceShareRequest extends V3BaseRequest {
    private Body body;

    public UserDeviceShareRequest(int requestId, String deviceId, String shareAccount, int shareType) {
        super("UserDeviceShare", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.share_account = shareAccount;
        body.share_type = shareType;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when device_id or share_account are missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.device_id)
                && notEmpty(body.share_account);
    }

    public static class Body {
        public String device_id;
        public String share_account;
        public int share_type;
    }
}
