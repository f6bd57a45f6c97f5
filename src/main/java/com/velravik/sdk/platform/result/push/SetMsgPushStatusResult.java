/*
 * Wraps the response of setting the message push status and adds no accessors beyond the base
 * result.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.push.SetMsgPushStatusResponse;

public class SetMsgPushStatusResult extends PlatformApiResult<SetMsgPushStatusResponse> {

    public SetMsgPushStatusResult(SetMsgPushStatusResponse response) {
        super(response);
    }
}
