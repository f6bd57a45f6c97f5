package com.velravik.sdk.platform.request.familyrelationship;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "HandleInvitation", sent by
 * FamilyRelationshipServiceInterface.handleInvitation (/v4/user/home).
 * Nothing in the app builds it; the code names only its type.
 */
public class HandleInvitationRequest extends BaseRequest {
    private HandleInvitationRequest() {
        super("HandleInvitation", 0);
    }
}
