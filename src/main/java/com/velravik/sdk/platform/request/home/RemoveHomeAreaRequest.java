package com.velravik.sdk.platform.request.home;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "RemoveHomeArea", sent by
 * HomeAreaServiceInterface.removeHomeAreaV4 (/v4/user/home).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class RemoveHomeAreaRequest extends BaseRequest {
    private Body body;

    public RemoveHomeAreaRequest(int requestId, String homeId, String areaId) {
        super("RemoveHomeArea", requestId);
        body = new Body();
        body.home_id = homeId;
        body.area_id = areaId;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when home_id or area_id are missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.home_id)
                && notEmpty(body.area_id);
    }

    public static class Body {
        public String home_id;
        public String area_id;
    }
}
