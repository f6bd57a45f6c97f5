package com.velravik.sdk.platform.response.familyrelationship;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.familyrelationship.HandleJoinFamilyRequest;

/**
 * Answer to {@link HandleJoinFamilyRequest}, parsed by gson: the server sends only code and msg.
 */
public class HandleJoinFamilyResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return HandleJoinFamilyRequest.class;
    }
}
