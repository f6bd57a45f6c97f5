package com.velravik.sdk.platform.request.familyrelationship;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "QuitHome", sent by
 * FamilyRelationshipServiceInterface.quitHome (/v4/user/home).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class QuitHomeRequest extends BaseRequest {
    private Body body;

    public QuitHomeRequest(int requestId, String homeId) {
        super("QuitHome", requestId);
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
