package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserDeviceAdd", sent by
 * DeviceInfoInterface.addDevice (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserDeviceAddRequest extends BaseRequest {
    private Body body;

    public UserDeviceAddRequest(int requestId, String deviceId, String overviewUrl, String coreCode, String location, int subscripType) {
        super("UserDeviceAdd", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.overview_url = overviewUrl;
        body.core_code = coreCode;
        body.location = location;
        body.subscrip_type = subscripType;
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
        public String overview_url;
        public String core_code;
        public String location;
        public int subscrip_type;
    }
}
