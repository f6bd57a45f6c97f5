/*
 * Wraps the activity service reply for callers.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.ArrayList;
import java.util.List;

public class GetActivityServiceListResult extends PlatformApiResult<GetActivityServiceListResponse> {

    public GetActivityServiceListResult(GetActivityServiceListResponse response) {
        super(response);
    }

    public List<GetActivityServiceListResponse.ActivityService> getServices() {
        // A missing body or list gives a fresh empty list, so callers need no null check;
        // otherwise the reply's own list is returned.
        return response.body == null || response.body.services == null
                ? new ArrayList<GetActivityServiceListResponse.ActivityService>() : response.body.services;
    }
}
