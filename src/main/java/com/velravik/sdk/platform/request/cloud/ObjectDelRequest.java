package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

/**
 * Request "ObjectDel", sent by
 * CloudServiceInterface.objectDel (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class ObjectDelRequest extends BaseRequest {
    private Body body;

    public ObjectDelRequest(int requestId, List<String> objectIds) {
        super("ObjectDel", requestId);
        body = new Body();
        body.object_ids = objectIds;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when object_ids is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && body.object_ids != null && !body.object_ids.isEmpty();
    }

    public static class Body {
        public List<String> object_ids;
    }
}
