/*
 * Holds the price list reply: gson fills body.price_list with one PriceInfo per entry, and
 * getRelateRequestClass names GetUserServicePricesInfoRequest.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetUserServicePricesInfoRequest;

import java.util.List;

/**
 * Answer to {@link GetUserServicePricesInfoRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetUserServicePricesInfoResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetUserServicePricesInfoRequest.class;
    }

    public static class Body {
        public List<PriceInfo> price_list;
    }

    public static class PriceInfo {
        public String service_id;
        public String service_name;
        public int storage_days;
        public int months;
        /**
         * Parsed as a double, so a JSON value like 9.9 is held as the nearest binary fraction;
         * currency is a separate string the server sends beside it.
         */
        public double price;
        public String currency;
    }
}
