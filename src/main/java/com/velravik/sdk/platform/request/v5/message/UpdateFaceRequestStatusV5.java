package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "HQfrsUpdateFaceRStatus", sent by
 * FaceDetectInterface.HQfrsUpdateFaceRStatus (/api/app/v5/com/vendor/ai?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UpdateFaceRequestStatusV5 extends BaseRequest {
    private Body body;

    public UpdateFaceRequestStatusV5(int requestId, String deviceId, int status) {
        super("HQfrsUpdateFaceRStatus", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.status = status;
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
        public int status;
    }
}
