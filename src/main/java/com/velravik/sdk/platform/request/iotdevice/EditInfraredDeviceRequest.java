package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "EditInfraredDevice", sent by
 * IotDeviceServiceInterface.editInfraredSubDevice (/api/app/v5/iot-user-device-v2?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class EditInfraredDeviceRequest extends BaseRequest {
    private Body body;

    public EditInfraredDeviceRequest(int requestId, String hubId, String deviceId, String name) {
        super("EditInfraredDevice", requestId);
        body = new Body();
        body.hub_id = hubId;
        body.device_id = deviceId;
        body.name = name;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when hub_id or device_id are missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.hub_id)
                && notEmpty(body.device_id);
    }

    public static class Body {
        public String hub_id;
        public String device_id;
        public String name;
    }
}
