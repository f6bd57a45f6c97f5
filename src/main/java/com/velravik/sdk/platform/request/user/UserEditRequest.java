package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserEdit", sent by
 * AccountServiceInterface.modifyPassword (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserEditRequest extends V3BaseRequest {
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
