package com.velravik.sdk.platform.response.familyrelationship;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.familyrelationship.HandleInvitationRequest;

/**
 * Answer to {@link HandleInvitationRequest}, parsed by gson: the server sends only code and msg.
 */
public class HandleInvitationResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return HandleInvitationRequest.class;
    }
}
