package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "FamilyDelete", sent by
 * FamilyServiceInterface.deleteFamily (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class FamilyDeleteRequest extends V3BaseRequest {
    private Body body;

    public FamilyDeleteRequest(int requestId, String familyId) {
        super("FamilyDelete", requestId);
        body = new Body();
        body.family_id = familyId;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when family_id is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.family_id);
    }

    public static class Body {
        public String family_id;
    }
}
