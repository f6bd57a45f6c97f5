/*
 * Holds the reply that lists services: gson fills body, whose service_list has one ServiceInfo per
 * entry, and getRelateRequestClass names GetDanaServicesListRequest as the request this reply
 * pairs with.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetDanaServicesListRequest;

import java.util.List;

/**
 * Answer to {@link GetDanaServicesListRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetDanaServicesListResponse extends BaseResponse {
    /**
     * Stays null when the JSON has no body key, so a caller of getBody must check it before
     * reading service_list.
     */
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetDanaServicesListRequest.class;
    }

    public static class Body {
        public List<ServiceInfo> service_list;
    }

    public static class ServiceInfo {
        public String service_id;
        public String service_name;
        public int service_type;
        public int storage_days;
        public double price;
        public String currency;
    }
}
