package com.velravik.sdk.platform.request.location;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "GetSupportCountry", sent by
 * LocationServiceInterface.getSupportCountryCode (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetSupportCountryRequest extends V3BaseRequest {
    private Body body;

    public GetSupportCountryRequest(int requestId, String lang) {
        super("GetSupportCountry", requestId);
        body = new Body();
        body.lang = lang;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public String lang;
    }
}
