package com.velravik.sdk.platform.request.deviceinfo.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

/**
 * Request "DeviceDetailInfo", sent by
 * DeviceInfoInterfaceV3.getDeviceDetailInfo (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class DeviceDetailInfoRequestV3 extends V3BaseRequest {
    private Body body;

    public DeviceDetailInfoRequestV3(int requestId, List<String> deviceIds) {
        super("DeviceDetailInfo", requestId);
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
