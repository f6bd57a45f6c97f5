/*
 * Holds the country code reply: gson fills body.country_codes with one CountryCodeInfo per entry,
 * and getRelateRequestClass names CountryCodeRequest.
 */
package com.velravik.sdk.platform.response.countrycode;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.countrycode.CountryCodeRequest;

import java.util.List;

/**
 * Answer to {@link CountryCodeRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class CountryCodeResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return CountryCodeRequest.class;
    }

    public static class Body {
        public List<CountryCodeInfo> country_codes;
    }

    public static class CountryCodeInfo {
        public String region_code;
        public String country_name;
        public String phone_code;
        /**
         * An int, not a boolean, so gson reads it from a JSON number; a missing key leaves 0.
         */
        public int is_default;
        /**
         * The URL fields are kept as plain strings; nothing here checks or fetches them.
         */
        public String flag_url;
        public String agreement_url;
        public String agreement_term_url;
        public String agreement_privacy_url;
    }
}
