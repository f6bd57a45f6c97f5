package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "HQfrsAddFaceUser", sent by
 * FaceDetectInterface.HQfrsAddFaceUserV5 (/api/app/v5/com/vendor/ai?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class AddFaceUserRequestV5 extends BaseRequest {
    private Body body;

    public AddFaceUserRequestV5(int requestId, String deviceId, String userName, String faceUrl) {
        super("HQfrsAddFaceUser", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.user_name = userName;
        body.face_url = faceUrl;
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
        public String user_name;
        public String face_url;
    }
}
