package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceOnlineInfoRequest;

import java.util.List;

/**
 * Answer to {@link GetDeviceOnlineInfoRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetDeviceOnlineInfoResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetDeviceOnlineInfoRequest.class;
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
