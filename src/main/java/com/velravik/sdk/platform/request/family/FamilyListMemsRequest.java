package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "FamilyListMems", sent by
 * FamilyServiceInterface.listFamilyMems (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class FamilyListMemsRequest extends V3BaseRequest {
    private Body body;

    public FamilyListMemsRequest(int requestId, String familyId) {
        super("FamilyListMems", requestId);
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
