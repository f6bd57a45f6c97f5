/*
 * Holds the record list reply: the body names a single device_id and chan_no, and gson fills its
 * records list with one Record per entry; getRelateRequestClass names UserDeviceRecordListRequest.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.UserDeviceRecordListRequest;

import java.util.List;

/**
 * Answer to {@link UserDeviceRecordListRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class UserDeviceRecordListResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserDeviceRecordListRequest.class;
    }

    public static class Body {
        public String device_id;
        public int chan_no;
        public List<Record> records;
    }

    /**
     * Fields absent from an entry keep 0 or null, so a length of 0 cannot be told apart from a
     * missing length.
     */
    public static class Record {
        public String record_id;
        public long start_time;
        public int length;
        public int record_type;
        public long size;
    }
}
