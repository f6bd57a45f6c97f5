package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "SetDevMsgReadTime", sent by
 * MsgServiceInterfaceV3.setDevMsgReadTime (/apiv3/user),
 * MsgServiceInterface.setDevMsgReadTime (/v5/msg?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class SetDevMsgReadTimeRequest extends V3BaseRequest {
    private SetDevMsgReadTimeRequest() {
        super("SetDevMsgReadTime", 0);
    }
}
