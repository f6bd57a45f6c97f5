package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "GetDevMsgList", sent by
 * MsgServiceInterfaceV3.getDevMsgList (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDevMsgListRequestV3 extends V3BaseRequest {
    private GetDevMsgListRequestV3() {
        super("GetDevMsgList", 0);
    }
}
