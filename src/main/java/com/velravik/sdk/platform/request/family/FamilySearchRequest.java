package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "FamilySearch", sent by
 * FamilyServiceInterface.searchFamily (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class FamilySearchRequest extends V3BaseRequest {
    private Body body;

    public FamilySearchRequest(int requestId, String familyName) {
        super("FamilySearch", requestId);
        body = new Body();
        body.family_name = familyName;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public String family_name;
    }
}
