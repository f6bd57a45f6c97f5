package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "HandleUserDeviceShare", sent by
 * DeviceInfoInterface.handleUserDeviceShare (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class HandleUserDeviceShareRequest extends BaseRequest {
    private Body body;

    public HandleUserDeviceShareRequest(int requestId, String shareId, int action) {
        super("HandleUserDeviceShare", requestId);
        body = new Body();
        body.share_id = shareId;
        body.action = action;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when share_id is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.share_id);
    }

    public static class Body {
        public String share_id;
        public int action;
    }
}
