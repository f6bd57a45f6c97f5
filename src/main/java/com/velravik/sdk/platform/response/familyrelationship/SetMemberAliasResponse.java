package com.velravik.sdk.platform.response.familyrelationship;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.familyrelationship.SetMemberAliasRequest;

/**
 * Answer to {@link SetMemberAliasRequest}, parsed by gson: the server sends only code and msg.
 */
public class SetMemberAliasResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return SetMemberAliasRequest.class;
    }
}
