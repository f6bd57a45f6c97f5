package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetSysMsgAbstract", sent by
 * MessageInterface.getSysMsgAbstractV5 (/v5/msg?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} as the JSON body.
 */
public class GetSysMsgAbstractRequestV5 extends BaseRequest {
    public GetSysMsgAbstractRequestV5(int requestId) {
        super("GetSysMsgAbstract", requestId);
    }
}
