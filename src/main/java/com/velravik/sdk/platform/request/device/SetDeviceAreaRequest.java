package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetDeviceArea", sent by
 * DeviceInfoInterface.setDeviceArea (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class SetDeviceAreaRequest extends BaseRequest {
    private Body body;

    public SetDeviceAreaRequest(int requestId, String deviceId, String areaCode) {
        super("SetDeviceArea", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.area_code = areaCode;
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
        public String area_code;
    }
}
