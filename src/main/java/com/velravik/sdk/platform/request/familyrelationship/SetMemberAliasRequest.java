package com.velravik.sdk.platform.request.familyrelationship;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetMemberAlias", sent by
 * FamilyRelationshipServiceInterface.setMemberAlias (/v4/user/home).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class SetMemberAliasRequest extends BaseRequest {
    private Body body;

    public SetMemberAliasRequest(int requestId, String homeId, String memberId, String alias) {
        super("SetMemberAlias", requestId);
        body = new Body();
        body.home_id = homeId;
        body.member_id = memberId;
        body.alias = alias;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when home_id or member_id are missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.home_id)
                && notEmpty(body.member_id);
    }

    public static class Body {
        public String home_id;
        public String member_id;
        public String alias;
    }
}
