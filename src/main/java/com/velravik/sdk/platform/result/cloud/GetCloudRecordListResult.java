/*
 * Turns a cloud record-list response into CloudRecordInfoBean objects, converting the platform's
 * second-based start times and lengths into milliseconds. endAt stores an optional cut-off in
 * mEndTime and returns this, so it can be chained before getCloudRecordInfoList. Each call of that
 * method builds a new list from the wrapped response.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordInfoBean;
import com.velravik.sdk.platform.response.cloud.UserDeviceRecordListResponse;

import java.util.ArrayList;
import java.util.List;

public class GetCloudRecordListResult extends PlatformApiResult<UserDeviceRecordListResponse> {

    /**
     * Long.MAX_VALUE means no cut-off until endAt is called, because every converted start time is
     * below it.
     */
    private long mEndTime = Long.MAX_VALUE;

    public GetCloudRecordListResult(UserDeviceRecordListResponse response) {
        super(response);
    }

    /** Records starting at or after this time (ms) are left out. */
    public GetCloudRecordListResult endAt(long endTime) {
        mEndTime = endTime;
        return this;
    }

    /**
     * The records (start and length in ms), as the platform lists them (it answers in seconds).
     */
    public List<CloudRecordInfoBean> getCloudRecordInfoList() {
        List<CloudRecordInfoBean> list = new ArrayList<>();
        // A missing body or record array gives an empty list rather than null.
        if (response.getBody() == null || response.getBody().records == null) {
            return list;
        }
        for (UserDeviceRecordListResponse.Record record : response.getBody().records) {
            long start = record.start_time * 1000;
            // With mEndTime at 90000, a record starting at 90 s (90000 ms) is dropped and one at
            // 89 s (89000 ms) is kept.
            if (start >= mEndTime) {
                continue;
            }
            // chan_no comes from the body, so every record gets the same channel; the length is
            // multiplied by 1000L to give a long, so 30 s becomes 30000 ms.
            list.add(new CloudRecordInfoBean(record.record_id, response.getBody().chan_no, start,
                    record.length * 1000L, RecordType.getRecordType(record.record_type)));
        }
        return list;
    }
}
