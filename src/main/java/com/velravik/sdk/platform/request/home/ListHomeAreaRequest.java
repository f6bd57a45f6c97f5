package com.velravik.sdk.platform.request.home;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "ListHomeArea", sent by
 * HomeAreaServiceInterface.listHomeAreaV4 (/v4/user/home).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class ListHomeAreaRequest extends BaseRequest {
    private Body body;

    public ListHomeAreaRequest(int requestId, String homeId) {
        super("ListHomeArea", requestId);
        body = new Body();
        body.home_id = homeId;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when home_id is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.home_id);
    }

    public static class Body {
        public String home_id;
    }
}
