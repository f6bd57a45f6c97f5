package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetAllDeviceRecordRequest;

import java.util.List;

/**
 * Answer to {@link GetAllDeviceRecordRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetAllDeviceRecordResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetAllDeviceRecordRequest.class;
    }

    public static class Body {
        public List<DeviceRecord> record_list;
    }

    public static class DeviceRecord {
        public String device_code;
        public String name;
        public int lock;
        public long create_time;
    }
}
