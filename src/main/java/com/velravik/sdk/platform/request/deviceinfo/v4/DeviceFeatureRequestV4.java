package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

/**
 * Request "DeviceFeature", sent by
 * DeviceInfoInterface.getDeviceFeature (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class DeviceFeatureRequestV4 extends BaseRequest {
    private Body body;

    public DeviceFeatureRequestV4(int requestId, List<String> deviceIds) {
        super("DeviceFeature", requestId);
        body = new Body();
        body.device_ids = deviceIds;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when device_ids is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && body.device_ids != null && !body.device_ids.isEmpty();
    }

    public static class Body {
        public List<String> device_ids;
    }
}
