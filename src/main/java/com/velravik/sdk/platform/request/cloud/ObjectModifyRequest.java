package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "ObjectModify", sent by
 * CloudServiceInterface.objectModify (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class ObjectModifyRequest extends BaseRequest {
    private Body body;

    public ObjectModifyRequest(int requestId, String objectId, String name) {
        super("ObjectModify", requestId);
        body = new Body();
        body.object_id = objectId;
        body.name = name;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when object_id is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.object_id);
    }

    public static class Body {
        public String object_id;
        public String name;
    }
}
