package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

/**
 * Request "GetDeviceConfig", sent by
 * DeviceInfoInterface.getDeviceConfig (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetDeviceConfigRequest extends BaseRequest {
    private Body body;

    public GetDeviceConfigRequest(int requestId, String deviceId, List<String> configKeys) {
        super("GetDeviceConfig", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.config_keys = configKeys;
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
        public List<String> config_keys;
    }
}
