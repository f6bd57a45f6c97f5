package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "HQfrsGetFaceRStatus", sent by
 * FaceDetectInterface.HQfrsGetFaceRStatus (/api/app/v5/com/vendor/ai?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetFaceUserRequestStatusV5 extends BaseRequest {
    private Body body;

    public GetFaceUserRequestStatusV5(int requestId, String deviceId) {
        super("HQfrsGetFaceRStatus", requestId);
        body = new Body();
        body.device_id = deviceId;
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
    }
}
