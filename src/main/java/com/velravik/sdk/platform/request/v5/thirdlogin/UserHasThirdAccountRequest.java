package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserHasThirdAccount", sent by
 * ThirdAccInterface.userHasThirdAcc (/v5/oauth?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} as the JSON body.
 */
public class UserHasThirdAccountRequest extends BaseRequest {
    public UserHasThirdAccountRequest(int requestId) {
        super("UserHasThirdAccount", requestId);
    }
}
