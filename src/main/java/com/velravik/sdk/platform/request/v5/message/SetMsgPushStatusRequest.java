package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetMsgPushStatus", sent by
 * MessageInterface.setMsgPushStatus (/v5/msg?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class SetMsgPushStatusRequest extends BaseRequest {
    private SetMsgPushStatusRequest() {
        super("SetMsgPushStatus", 0);
    }
}
