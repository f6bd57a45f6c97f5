/*
 * Wraps the free service reply.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class GetFreeServiceStateResult extends PlatformApiResult<GetFreeServiceStateResponse> {

    public GetFreeServiceStateResult(GetFreeServiceStateResponse response) {
        super(response);
    }

    public int getState() {
        // A missing body reads as state 0 rather than failing.
        return response.body == null ? 0 : response.body.state;
    }
}
