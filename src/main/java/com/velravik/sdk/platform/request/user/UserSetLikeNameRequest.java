package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserSetLikeName", sent by
 * AccountServiceInterface.setAccountAlias (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserSetLikeNameRequest extends V3BaseRequest {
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
