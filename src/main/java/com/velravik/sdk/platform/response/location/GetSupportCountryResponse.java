/*
 * Holds the parsed answer to the supported-country query: gson fills body, whose country_codes
 * list carries one CountryCodeInfo per entry with codes, a name, a default marker and several
 * links.
 */
package com.velravik.sdk.platform.response.location;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.location.GetSupportCountryRequest;

import java.util.List;

/**
 * Answer to {@link GetSupportCountryRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetSupportCountryResponse extends BaseResponse {
    /**
     * Stays null when the reply has no body key, and getBody then returns null.
     */
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetSupportCountryRequest.class;
    }

    public static class Body {
        public List<CountryCodeInfo> country_codes;
    }

    public static class CountryCodeInfo {
        public String region_code;
        public String country_name;
        public String phone_code;
        /**
         * Read as a JSON number; when the key is absent it stays 0.
         */
        public int is_default;
        public String flag_url;
        public String agreement_url;
        public String agreement_term_url;
        public String agreement_privacy_url;
    }
}
