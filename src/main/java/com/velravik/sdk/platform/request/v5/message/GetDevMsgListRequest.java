package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDevMsgList", sent by
 * MessageInterface.getDevMsgList (/v5/msg?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDevMsgListRequest extends BaseRequest {
    private GetDevMsgListRequest() {
        super("GetDevMsgList", 0);
    }
}
