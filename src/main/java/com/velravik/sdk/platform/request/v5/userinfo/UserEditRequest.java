package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserEdit", sent by
 * AccountServiceInterface.modifyPassword (/v5/user?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserEditRequest extends BaseRequest {
    private Body body;

    public UserEditRequest(int requestId, String oldPassword, String newPassword) {
        super("UserEdit", requestId);
        body = new Body();
        body.old_password = oldPassword;
        body.new_password = newPassword;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when old_password or new_password are missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.old_password)
                && notEmpty(body.new_password);
    }

    public static class Body {
        public String old_password;
        public String new_password;
    }
}
