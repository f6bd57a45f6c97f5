package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetMsgPushStatus", sent by
 * PushManagerInterface.getMsgPushStatus (/v5/msg?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} as the JSON body.
 */
public class GetMsgPushStatusRequest extends BaseRequest {
    public GetMsgPushStatusRequest(int requestId) {
        super("GetMsgPushStatus", requestId);
    }
}
