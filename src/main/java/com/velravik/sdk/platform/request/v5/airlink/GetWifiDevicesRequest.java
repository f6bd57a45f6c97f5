package com.velravik.sdk.platform.request.v5.airlink;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetWifiDevices", sent by
 * AirlinkServiceInterface.getWifiDevices (/v5/airlink/GetDevices?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetWifiDevicesRequest extends BaseRequest {
    private Body body;

    public GetWifiDevicesRequest(int requestId, String account, String checkCode) {
        super("GetWifiDevices", requestId);
        body = new Body();
        body.account = account;
        body.check_code = checkCode;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when account or check_code are missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.account)
                && notEmpty(body.check_code);
    }

    public static class Body {
        public String account;
        public String check_code;
    }
}
