package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDevMsgAbstract", sent by
 * MessageInterface.getDevMsgAbstract (/v5/msg?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDevMsgAbstractRequest extends BaseRequest {
    private GetDevMsgAbstractRequest() {
        super("GetDevMsgAbstract", 0);
    }
}
