package com.velravik.sdk.platform.response.family;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.family.FamilyListMemsRequest;

import java.util.List;

/**
 * Answer to {@link FamilyListMemsRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class FamilyListMemsResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return FamilyListMemsRequest.class;
    }

    public static class Body {
        public List<Member> member_list;
    }

    public static class Member {
        public String user_id;
        public String account;
        public String like_name;
        public int role;
    }
}
