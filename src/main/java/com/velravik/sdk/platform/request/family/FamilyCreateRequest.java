package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "FamilyCreate", sent by
 * FamilyServiceInterface.createFamily (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class FamilyCreateRequest extends V3BaseRequest {
    private Body body;

    public FamilyCreateRequest(int requestId, String familyName) {
        super("FamilyCreate", requestId);
        body = new Body();
        body.family_name = familyName;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when family_name is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.family_name);
    }

    public static class Body {
        public String family_name;
    }
}
