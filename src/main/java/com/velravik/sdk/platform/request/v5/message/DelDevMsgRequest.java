package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "DelDevMsg", sent by
 * MessageInterface.delDevMsg (/v5/msg?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class DelDevMsgRequest extends BaseRequest {
    private DelDevMsgRequest() {
        super("DelDevMsg", 0);
    }
}
