/*
 * Holds the parsed region-code list: gson fills body with country_codes, each CountryCodeInfo
 * giving a region code, name, phone code, default marker and links.
 */
package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.client.GetRegionCodesRequest;

import java.util.List;

/**
 * Answer to {@link GetRegionCodesRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetRegionCodesResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetRegionCodesRequest.class;
    }

    public static class Body {
        public List<CountryCodeInfo> country_codes;
    }

    /**
     * Has the same fields as GetSupportCountryResponse.CountryCodeInfo but is a separate type, so
     * a value of one cannot be passed where the other is expected.
     */
    public static class CountryCodeInfo {
        public String region_code;
        public String country_name;
        public String phone_code;
        public int is_default;
        public String flag_url;
        public String agreement_url;
        public String agreement_term_url;
        public String agreement_privacy_url;
    }
}
