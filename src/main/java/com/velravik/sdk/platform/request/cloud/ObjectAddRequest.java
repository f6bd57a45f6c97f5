package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "ObjectAdd", sent by
 * CloudServiceInterface.objectAdd (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class ObjectAddRequest extends BaseRequest {
    private Body body;

    public ObjectAddRequest(int requestId, String deviceId, int chanNo, String objectId, long size, long createTime) {
        super("ObjectAdd", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.chan_no = chanNo;
        body.object_id = objectId;
        body.size = size;
        body.create_time = createTime;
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
        public String object_id;
        public long size;
        public long create_time;
    }
}
