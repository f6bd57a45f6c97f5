/*
 * Reads the day entries of a record-period response and keeps the start times of the days that the
 * platform flags as holding records.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetRecordPeriodResponse;

import java.util.ArrayList;
import java.util.List;

public class GetRecordPeriodResult extends PlatformApiResult<GetRecordPeriodResponse> {

    public GetRecordPeriodResult(GetRecordPeriodResponse response) {
        super(response);
    }

    /**
     * Start times (ms) of the days that hold cloud records.
     */
    public List<Long> getRecordDays() {
        List<Long> days = new ArrayList<>();
        if (response.getBody() != null && response.getBody().record_days != null) {
            for (GetRecordPeriodResponse.RecordDay day : response.getBody().record_days) {
                // Only a has_record value of exactly 1 counts; 0 or any other value, for example
                // 2, leaves the day out.
                if (day.has_record == 1) {
                    days.add(day.day_time);
                }
            }
        }
        return days;
    }
}
