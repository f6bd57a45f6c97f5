package com.velravik.sdk.platform.request.v5.airlink;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetSerialWifiInfo", sent by
 * AirlinkServiceInterface.getSerialWifiInfo (/v5/airlink/Serial?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetSerialWifiInfoRequest extends BaseRequest {
    private Body body;

    public GetSerialWifiInfoRequest(int requestId, String account, String lang, String ssid, String password, int[] bssid) {
        super("GetSerialWifiInfo", requestId);
        body = new Body();
        body.account = account;
        body.lang = lang;
        body.ssid = ssid;
        body.password = password;
        body.bssid = bssid;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when account is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.account);
    }

    public static class Body {
        public String account;
        public String lang;
        public String ssid;
        public String password;
        public int[] bssid;
    }
}
