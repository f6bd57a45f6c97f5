/*
 * Turns the JSON reply into a Body with total, page and a device_list of DeviceInfo records;
 * getRelateRequestClass links it to UserDeviceListRequest.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;

import java.util.List;

/**
 * Answer to {@link UserDeviceListRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class UserDeviceListResponse extends BaseResponse {
    /**
     * Null when the reply has no body key; callers must check before reading device_list.
     */
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserDeviceListRequest.class;
    }

    public static class Body {
        public int total;
        public int page;
        public List<DeviceInfo> device_list;
    }

    /**
     * Each field must be named exactly as its JSON key, since gson matches by name; a missing key
     * leaves ints at 0 and Strings null.
     */
    public static class DeviceInfo {
        public String device_id;
        public String like_name;
        public String sn;
        public int is_like;
        public int get_type;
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
