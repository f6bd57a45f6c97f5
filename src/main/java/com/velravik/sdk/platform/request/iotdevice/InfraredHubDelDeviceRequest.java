package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

/**
 * Request "InfraredHubDelDevice", sent by
 * IotDeviceServiceInterface.deleteInfraredSubDevices (/api/app/v5/iot-user-device-v2?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class InfraredHubDelDeviceRequest extends BaseRequest {
    private Body body;

    public InfraredHubDelDeviceRequest(int requestId, String hubId, List<String> deviceIds) {
        super("InfraredHubDelDevice", requestId);
        body = new Body();
        body.hub_id = hubId;
        body.device_ids = deviceIds;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when hub_id or device_ids are missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.hub_id)
                && body.device_ids != null && !body.device_ids.isEmpty();
    }

    public static class Body {
        public String hub_id;
        public List<String> device_ids;
    }
}
