package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserSetLikeName", sent by
 * AccountServiceInterface.setAccountAlias (/v5/user?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserSetLikeNameRequest extends BaseRequest {
    private Body body;

    public UserSetLikeNameRequest(int requestId, String likeName) {
        super("UserSetLikeName", requestId);
        body = new Body();
        body.like_name = likeName;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public String like_name;
    }
}
