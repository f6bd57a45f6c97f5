package com.velravik.sdk.platform.request.v5.ephone;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetPhonePutInfo", sent by
 * EPhotoServiceInterface.getEPhotoPutInfo (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetPhonePutInfoRequest extends BaseRequest {
    private Body body;

    public GetPhonePutInfoRequest(int requestId, String deviceId, String fileName) {
        super("GetPhonePutInfo", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.file_name = fileName;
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
        public String file_name;
    }
}
