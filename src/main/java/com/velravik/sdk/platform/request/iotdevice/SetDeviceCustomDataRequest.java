package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetDeviceCustomData", sent by
 * IotBlobServiceInterface.setDeviceCustomData (/api/app/v5/blob?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class SetDeviceCustomDataRequest extends BaseRequest {
    private Body body;

    public SetDeviceCustomDataRequest(int requestId, String deviceId, String dataKey, String data) {
        super("SetDeviceCustomData", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.data_key = dataKey;
        body.data = data;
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
        public String data_key;
        public String data;
    }
}
