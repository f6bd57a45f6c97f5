package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "CommonDeviceRecord", sent by
 * AccountServiceInterface.sendMsgToCommonDevice (/v5/user?client_id=%1s&token=0.notoken).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class CommonDeviceRecordRequest extends BaseRequest {
    private Body body;

    public CommonDeviceRecordRequest(int requestId, String deviceCode, String username) {
        super("CommonDeviceRecord", requestId);
        body = new Body();
        body.device_code = deviceCode;
        body.username = username;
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
        public String username;
    }
}
