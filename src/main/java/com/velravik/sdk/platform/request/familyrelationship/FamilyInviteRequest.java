package com.velravik.sdk.platform.request.familyrelationship;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "FamilyInvite", sent by
 * FamilyRelationshipServiceInterface.familyInvite (/v4/user/home).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class FamilyInviteRequest extends BaseRequest {
    private Body body;

    public FamilyInviteRequest(int requestId, String homeId, String account) {
        super("FamilyInvite", requestId);
        body = new Body();
        body.home_id = homeId;
        body.account = account;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when home_id or account are missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.home_id)
                && notEmpty(body.account);
    }

    public static class Body {
        public String home_id;
        public String account;
    }
}
