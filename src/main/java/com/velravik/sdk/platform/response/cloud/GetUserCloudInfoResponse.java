/*
 * Holds the cloud info reply: gson fills body, whose cloud_info_list has one CloudInfo per entry,
 * each carrying device_id and chan_no beside its service, storage and time fields;
 * getRelateRequestClass ties the reply to GetUserCloudInfoRequest.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetUserCloudInfoRequest;

import java.util.List;

/**
 * Answer to {@link GetUserCloudInfoRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetUserCloudInfoResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetUserCloudInfoRequest.class;
    }

    public static class Body {
        public List<CloudInfo> cloud_info_list;
    }

    /**
     * A key missing from an entry leaves its int or long at 0 and its String null, as gson keeps
     * the defaults of the no-argument constructor.
     */
    public static class CloudInfo {
        public String device_id;
        public int chan_no;
        public int service_type;
        public int use_type;
        public int storage_type;
        public int storage_days;
        public long start_time;
        public long expire_time;
        public String service_name;
        public int auto_pay;
    }
}
