package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "GetDevMsgAbstract", sent by
 * MsgServiceInterfaceV3.getDevMsgAbstract (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDevMsgAbstractRequestV3 extends V3BaseRequest {
    private GetDevMsgAbstractRequestV3() {
        super("GetDevMsgAbstract", 0);
    }
}
