package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetStatisticalCloudInfo", sent by
 * CloudServiceInterface.getStatisticalCloudInfo (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetStatisticalCloudInfoRequest extends BaseRequest {
    private Body body;

    public GetStatisticalCloudInfoRequest(int requestId, int serviceType) {
        super("GetStatisticalCloudInfo", requestId);
        body = new Body();
        body.service_type = serviceType;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public int service_type;
    }
}
