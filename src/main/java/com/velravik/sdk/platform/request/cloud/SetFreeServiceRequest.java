package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetFreeService", sent by
 * CloudServiceInterface.setFreeService (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class SetFreeServiceRequest extends BaseRequest {
    private Body body;

    public SetFreeServiceRequest(int requestId, String deviceId, int chanNo, int serviceType) {
        super("SetFreeService", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.chan_no = chanNo;
        body.service_type = serviceType;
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
        public int service_type;
    }
}
