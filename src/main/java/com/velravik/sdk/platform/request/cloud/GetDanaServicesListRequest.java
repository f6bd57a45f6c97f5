package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDanaServicesList", sent by
 * CloudServiceInterface.getDanaServiceList (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetDanaServicesListRequest extends BaseRequest {
    private Body body;

    public GetDanaServicesListRequest(int requestId, int serviceType, String lang) {
        super("GetDanaServicesList", requestId);
        body = new Body();
        body.service_type = serviceType;
        body.lang = lang;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public int service_type;
        public String lang;
    }
}
