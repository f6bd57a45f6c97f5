package com.velravik.sdk.platform.request.familyrelationship;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "QuitHome", sent by
 * FamilyRelationshipServiceInterface.quitHome (/v4/user/home).
 * Nothing in the app builds it; the code names only its type.
 */
public class QuitHomeRequest extends BaseRequest {
    private QuitHomeRequest() {
        super("QuitHome", 0);
    }
}
