package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.GetDeviceOnlineInoRequest;

import java.util.List;

/**
 * Answer to {@link GetDeviceOnlineInoRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetDeviceOnlineInfoResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetDeviceOnlineInoRequest.class;
    }

    public static class Body {
        public List<OnlineInfo> online_list;
    }

    public static class OnlineInfo {
        public String device_id;
        public int online;
        public int suspend_level;
    }
}
