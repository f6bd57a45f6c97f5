/*
 * Holds the server's reply to a device detail query as gson fills it: the inherited code and msg,
 * plus a Body whose device_list carries one DetailInfo per device. getRelateRequestClass ties this
 * type to the request that produces it.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceDetailInfoRequest;

import java.util.List;

/**
 * Answer to {@link UserDeviceDetailInfoRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class UserDeviceDetailInfoResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserDeviceDetailInfoRequest.class;
    }

    /**
     * If the reply carries no device_list, gson leaves it null, so check it before iterating.
     */
    public static class Body {
        public List<DetailInfo> device_list;
    }

    public static class DetailInfo {
        public String device_id;
        public String like_name;
        public String class_code;
        public String rom_version;
        public String api_version;
        public String ipaddr;
        public String mac;
        public String wifi_ssid;
    }
}
