package com.velravik.sdk.platform.request.countrycode;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "CountryCode", sent by
 * GetCountryCodeInterface.getCountryCode (/v5/client?client_id=%1s&token=0.notoken).
 * Gson writes the command and request id of {@link V3BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class CountryCodeRequest extends V3BaseRequest {
    private Body body;

    public CountryCodeRequest(int requestId, String lang) {
        super("CountryCode", requestId);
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
