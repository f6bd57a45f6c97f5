package com.velravik.sdk.platform.response.familyrelationship;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.familyrelationship.JoinFamilyRequest;

/**
 * Answer to {@link JoinFamilyRequest}, parsed by gson: the server sends only code and msg.
 */
public class JoinFamilyResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return JoinFamilyRequest.class;
    }
}
