package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "EditDeviceRecordName", sent by
 * AccountServiceInterface.editDeviceRecordName (/v5/user?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class EditDeviceRecordNameRequest extends BaseRequest {
    private Body body;

    public EditDeviceRecordNameRequest(int requestId, String deviceCode, String name) {
        super("EditDeviceRecordName", requestId);
        body = new Body();
        body.device_code = deviceCode;
        body.name = name;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when device_code is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.device_code);
    }

    public static class Body {
        public String device_code;
        public String name;
    }
}
