package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceInfoRequest;

/**
 * Answer to {@link DeviceInfoRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class DeviceInfoResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return DeviceInfoRequest.class;
    }

    public static class Body {
        public String device_id;
        public String like_name;
        public String class_code;
        public String sn;
        public String rom_version;
        public String api_version;
        public int online;
        public String device_feature;
        public int channel_num;
    }
}
