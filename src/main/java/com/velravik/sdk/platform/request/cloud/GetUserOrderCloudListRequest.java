package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetUserOrderCloudList", sent by
 * CloudServiceInterface.getUserOrderCloudList (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetUserOrderCloudListRequest extends BaseRequest {
    private Body body;

    public GetUserOrderCloudListRequest(int requestId, int page, int pageSize) {
        super("GetUserOrderCloudList", requestId);
        body = new Body();
        body.page = page;
        body.page_size = pageSize;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public int page;
        public int page_size;
    }
}
