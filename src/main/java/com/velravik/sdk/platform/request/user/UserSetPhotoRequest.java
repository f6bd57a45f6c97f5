package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserSetPhoto", sent by
 * AccountServiceInterface.setAccountPortrait (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserSetPhotoRequest extends V3BaseRequest {
    private Body body;

    public UserSetPhotoRequest(int requestId, String photoUrl) {
        super("UserSetPhoto", requestId);
        body = new Body();
        body.photo_url = photoUrl;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public String photo_url;
    }
}
