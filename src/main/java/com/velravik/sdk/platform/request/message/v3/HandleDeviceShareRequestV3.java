package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "HandleDeviceShare", sent by
 * MsgServiceInterfaceV3.handleDeviceShare (/apiv3/user),
 * MessageInterface.handleDeviceShare (/v5/user?client_id=%1s&token=).
 * Gson writes the command and request id of {@link V3BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class HandleDeviceShareRequestV3 extends V3BaseRequest {
    private Body body;

    public HandleDeviceShareRequestV3(int requestId, String deviceId, String sendId, int shareType) {
        super("HandleDeviceShare", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.send_id = sendId;
        body.share_type = shareType;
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
        public String send_id;
        public int share_type;
    }
}
