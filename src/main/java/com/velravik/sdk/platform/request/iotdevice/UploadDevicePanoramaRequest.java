package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UploadDevicePanorama", sent by
 * IotBlobServiceInterface.uploadDevicePanorama (/api/app/v5/blob?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UploadDevicePanoramaRequest extends BaseRequest {
    private Body body;

    public UploadDevicePanoramaRequest(int requestId, String deviceId, int chanNo, String path) {
        super("UploadDevicePanorama", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.chan_no = chanNo;
        body.path = path;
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
        public int chan_no;
        public String path;
    }
}
