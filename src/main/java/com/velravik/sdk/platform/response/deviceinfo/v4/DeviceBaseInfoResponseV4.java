/*
 * Turns the JSON reply into a Body whose device_list holds BaseInfo records; getRelateRequestClass
 * links it to DeviceBaseInfoRequestV4.
 */
package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceBaseInfoRequestV4;

import java.util.List;

/**
 * Answer to {@link DeviceBaseInfoRequestV4}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class DeviceBaseInfoResponseV4 extends BaseResponse {
    /**
     * Null if the reply has no body key, so check before use.
     */
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return DeviceBaseInfoRequestV4.class;
    }

    public static class Body {
        public List<BaseInfo> device_list;
    }

    /**
     * Renaming a field breaks parsing, because gson fills fields by matching their names to JSON
     * keys; absent keys leave Strings null and ints at 0.
     */
    public static class BaseInfo {
        public String device_id;
        public String like_name;
        public String class_code;
        public String sn;
        public String factory_name;
        public String product_mode;
        public String photo_path;
        public String device_feature;
        public String sup_netset;
        public int channel_num;
        public String rom_version;
        public String newest_rom_version;
        public int need_upgrade;
    }
}
