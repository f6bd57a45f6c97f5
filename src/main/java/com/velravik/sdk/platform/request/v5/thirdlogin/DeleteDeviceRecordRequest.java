package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "DeleteDeviceRecord", sent by
 * ThirdAccInterface.deleteDeviceRecord (/v5/user?client_id=%1s&token=),
 * AccountServiceInterface.deleteDeviceRecord (/v5/user?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class DeleteDeviceRecordRequest extends BaseRequest {
    private Body body;

    public DeleteDeviceRecordRequest(int requestId, String deviceCode) {
        super("DeleteDeviceRecord", requestId);
        body = new Body();
        body.device_code = deviceCode;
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
    }
}
