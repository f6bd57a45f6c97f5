/*
 * Lists the sub-devices under one device. Gson fills body with the parent device_id and
 * sub_device_list, building one SubDeviceInfo per element, and getRelateRequestClass ties this
 * answer to SubDeviceListRequest.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.SubDeviceListRequest;

import java.util.List;

/**
 * Answer to {@link SubDeviceListRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class SubDeviceListResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return SubDeviceListRequest.class;
    }

    public static class Body {
        public String device_id;
        public List<SubDeviceInfo> sub_device_list;
    }

    public static class SubDeviceInfo {
        /**
         * Each entry has its own device_id, separate from the parent's id in Body.
         */
        public String device_id;
        public String like_name;
        public String sn;
        /**
         * The int fields is_like, online, share_type and channel_num keep the number the server
         * sends, and read 0 when the key is missing.
         */
        public int is_like;
        public String ipaddr;
        public int online;
        public String owner_name;
        public String owner_like_name;
        public int share_type;
        public String class_code;
        public int channel_num;
        public String location;
        public String sup_netset;
        public String device_feature;
        public String hub_id;
    }
}
