package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "InfraredHubAddDevice", sent by
 * IotDeviceServiceInterface.addInfraredSubDevice (/api/app/v5/iot-user-device-v2?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class InfraredHubAddDeviceRequest extends BaseRequest {
    private Body body;

    public InfraredHubAddDeviceRequest(int requestId, String hubId, int deviceType, String name, String brand) {
        super("InfraredHubAddDevice", requestId);
        body = new Body();
        body.hub_id = hubId;
        body.device_type = deviceType;
        body.name = name;
        body.brand = brand;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when hub_id is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.hub_id);
    }

    public static class Body {
        public String hub_id;
        public int device_type;
        public String name;
        public String brand;
    }
}
