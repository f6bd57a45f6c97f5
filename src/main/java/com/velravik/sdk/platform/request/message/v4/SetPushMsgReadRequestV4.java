package com.velravik.sdk.platform.request.message.v4;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetPushMsgRead", sent by
 * MsgServiceInterfaceV4.setPushMsgRead (/v5/msg?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class SetPushMsgReadRequestV4 extends BaseRequest {
    private SetPushMsgReadRequestV4() {
        super("SetPushMsgRead", 0);
    }
}
