package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "DeleteSysMsg", sent by
 * MessageInterface.deleteSysMsgV5 (/v5/msg?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class DeleteSystemMsgRequestV5 extends BaseRequest {
    private DeleteSystemMsgRequestV5() {
        super("DeleteSysMsg", 0);
    }
}
