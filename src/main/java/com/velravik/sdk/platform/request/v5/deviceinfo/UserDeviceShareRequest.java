package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserDeviceShare", sent by
 * DeviceInfoInterface.shareDevice2User (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserDeviceShareRequest extends BaseRequest {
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
