package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

/**
 * Request "DelDeviceSharer", sent by
 * DeviceInfoInterface.delDeviceShare (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class DelDeviceSharerRequest extends BaseRequest {
    private Body body;

    public DelDeviceSharerRequest(int requestId, String deviceId, List<String> shareUserIds) {
        super("DelDeviceSharer", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.share_user_ids = shareUserIds;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when device_id or share_user_ids are missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.device_id)
                && body.share_user_ids != null && !body.share_user_ids.isEmpty();
    }

    public static class Body {
        public String device_id;
        public List<String> share_user_ids;
    }
}
