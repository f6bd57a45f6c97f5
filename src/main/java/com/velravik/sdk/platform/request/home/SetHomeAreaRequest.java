package com.velravik.sdk.platform.request.home;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetHomeArea", sent by
 * HomeAreaServiceInterface.setHomeAreaV4 (/v4/user/home).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class SetHomeAreaRequest extends BaseRequest {
    private Body body;

    public SetHomeAreaRequest(int requestId, String homeId, String areaId, String areaName) {
        super("SetHomeArea", requestId);
        body = new Body();
        body.home_id = homeId;
        body.area_id = areaId;
        body.area_name = areaName;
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
        public String area_name;
    }
}
