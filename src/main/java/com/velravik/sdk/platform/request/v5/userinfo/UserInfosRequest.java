package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

/**
 * Request "UserInfos", sent by
 * AccountServiceInterface.getUserInfos (/v5/user?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserInfosRequest extends BaseRequest {
    private Body body;

    public UserInfosRequest(int requestId, List<String> userIds) {
        super("UserInfos", requestId);
        body = new Body();
        body.user_ids = userIds;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when user_ids is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && body.user_ids != null && !body.user_ids.isEmpty();
    }

    public static class Body {
        public List<String> user_ids;
    }
}
