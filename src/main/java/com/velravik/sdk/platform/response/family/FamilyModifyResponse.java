package com.velravik.sdk.platform.response.family;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.family.FamilyModifyRequest;

/**
 * Answer to {@link FamilyModifyRequest}, parsed by gson: the server sends only code and msg.
 */
public class FamilyModifyResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return FamilyModifyRequest.class;
    }
}
