package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "HQfrsDelFaceUser", sent by
 * FaceDetectInterface.HQfrsDelFaceUser (/api/app/v5/com/vendor/ai?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class DeleteFaceUserRequestV5 extends BaseRequest {
    private Body body;

    public DeleteFaceUserRequestV5(int requestId, String deviceId, String faceUserId) {
        super("HQfrsDelFaceUser", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.face_user_id = faceUserId;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when device_id or face_user_id are missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.device_id)
                && notEmpty(body.face_user_id);
    }

    public static class Body {
        public String device_id;
        public String face_user_id;
    }
}
