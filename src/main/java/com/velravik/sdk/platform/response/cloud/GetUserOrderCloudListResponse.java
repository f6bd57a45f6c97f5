/*
 * Holds the order list reply: gson fills body with total and order_list, one OrderInfo per order,
 * and getRelateRequestClass names GetUserOrderCloudListRequest.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetUserOrderCloudListRequest;

import java.util.List;

/**
 * Answer to {@link GetUserOrderCloudListRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetUserOrderCloudListResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetUserOrderCloudListRequest.class;
    }

    public static class Body {
        /**
         * Read as the server sends it; nothing in this class relates it to the size of order_list.
         */
        public int total;
        /**
         * Null when the key is absent, so check it before iterating.
         */
        public List<OrderInfo> order_list;
    }

    public static class OrderInfo {
        public String order_id;
        public String device_id;
        public int chan_no;
        public String service_name;
        public double price;
        public String currency;
        public long order_time;
        public int state;
    }
}
