package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "CommonDeviceRecordCheck", sent by
 * AccountServiceInterface.checkCommonDevice (/v5/user?client_id=%1s&token=0.notoken).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class CommonDeviceRecordCheckRequest extends BaseRequest {
    private Body body;

    public CommonDeviceRecordCheckRequest(int requestId, String deviceCode) {
        super("CommonDeviceRecordCheck", requestId);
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
