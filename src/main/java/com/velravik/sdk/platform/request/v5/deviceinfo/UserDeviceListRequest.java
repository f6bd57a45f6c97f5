package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserDeviceList", sent by
 * DeviceInfoInterface.listAllDevice (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserDeviceListRequest extends BaseRequest {
    private Body body;

    public UserDeviceListRequest(int requestId, int page, int pageSize) {
        super("UserDeviceList", requestId);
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
