package com.velravik.sdk.platform.request.v5.airlink;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetWifiDevices", sent by
 * AirlinkServiceInterface.getWifiDevices (/v5/airlink/GetDevices?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetWifiDevicesRequest extends BaseRequest {
    private Body body;

    public GetWifiDevicesRequest(int requestId, String serial) {
        super("GetWifiDevices", requestId);
        body = new Body();
        body.serial = serial;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public String serial;
    }
}
