/*
 * Wraps the response of a message push status query and exposes its numeric status as a PushStatus
 * value.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.response.push.GetMsgPushStatusResponse;

public class GetMsgPushStatusResult extends PlatformApiResult<GetMsgPushStatusResponse> {

    public GetMsgPushStatusResult(GetMsgPushStatusResponse response) {
        super(response);
    }

    public PushStatus getPushStatus() {
        // A missing body is read as status 0, so this getter does not fail on null.
        return PushStatus.getPushStatus(response.getBody() == null ? 0 : response.getBody().push_status);
    }
}
