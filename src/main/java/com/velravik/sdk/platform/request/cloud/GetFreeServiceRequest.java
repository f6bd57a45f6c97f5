package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetFreeService", sent by
 * CloudServiceInterface.getFreeService (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetFreeServiceRequest extends BaseRequest {
    private Body body;

    public GetFreeServiceRequest(int requestId, String deviceId, int chanNo) {
        super("GetFreeService", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.chan_no = chanNo;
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
    }
}
