package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDevClassPermission", sent by
 * DeviceInfoInterface.getDevClassPermission (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetDevClassPermissionRequest extends BaseRequest {
    private Body body;

    public GetDevClassPermissionRequest(int requestId, String productCode) {
        super("GetDevClassPermission", requestId);
        body = new Body();
        body.product_code = productCode;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public String product_code;
    }
}
