package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

/**
 * Request "SetDeviceCategoryOrder", sent by
 * DeviceInfoInterface.setDeviceCategoryOrder (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class SetDeviceCategoryOrderRequest extends BaseRequest {
    private Body body;

    public SetDeviceCategoryOrderRequest(int requestId, List<String> categories) {
        super("SetDeviceCategoryOrder", requestId);
        body = new Body();
        body.categories = categories;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public List<String> categories;
    }
}
