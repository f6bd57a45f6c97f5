package com.velravik.sdk.platform.response.family;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.family.FamilySearchRequest;

import java.util.List;

/**
 * Answer to {@link FamilySearchRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class FamilySearchResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return FamilySearchRequest.class;
    }

    public static class Body {
        public List<Family> family_list;
    }

    public static class Family {
        public String family_id;
        public String family_name;
        public String owner_name;
    }
}
