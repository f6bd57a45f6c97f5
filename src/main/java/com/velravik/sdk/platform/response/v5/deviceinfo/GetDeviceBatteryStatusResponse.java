package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceBatteryStatusRequest;

import java.util.List;

/**
 * Answer to {@link GetDeviceBatteryStatusRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetDeviceBatteryStatusResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetDeviceBatteryStatusRequest.class;
    }

    public static class Body {
        public List<Battery> battery_list;
    }

    public static class Battery {
        public String device_id;
        public int battery;
        public int charging;
    }
}
