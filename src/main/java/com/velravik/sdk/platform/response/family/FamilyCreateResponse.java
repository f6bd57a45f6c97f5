package com.velravik.sdk.platform.response.family;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.family.FamilyCreateRequest;

/**
 * Answer to {@link FamilyCreateRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class FamilyCreateResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return FamilyCreateRequest.class;
    }

    public static class Body {
        public String family_id;
    }
}
