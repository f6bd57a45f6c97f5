package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserSetPhoto", sent by
 * AccountServiceInterface.setAccountPortrait (/v5/user?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserSetPhotoRequest extends BaseRequest {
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
