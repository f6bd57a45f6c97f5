package com.velravik.sdk.platform.request.home;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "CreateHomeArea", sent by
 * HomeAreaServiceInterface.createHomeAreaV4 (/v4/user/home).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class CreateHomeAreaRequest extends BaseRequest {
    private Body body;

    public CreateHomeAreaRequest(int requestId, String homeId, String areaName) {
        super("CreateHomeArea", requestId);
        body = new Body();
        body.home_id = homeId;
        body.area_name = areaName;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when home_id or area_name are missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.home_id)
                && notEmpty(body.area_name);
    }

    public static class Body {
        public String home_id;
        public String area_name;
    }
}
