package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetDevMsgReadTime", sent by
 * MessageInterface.setDevMsgReadTime (/v5/msg?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class SetDevMsgReadTimeRequest extends BaseRequest {
    private SetDevMsgReadTimeRequest() {
        super("SetDevMsgReadTime", 0);
    }
}
