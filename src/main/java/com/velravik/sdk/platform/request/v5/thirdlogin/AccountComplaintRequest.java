package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "AccountComplaint", sent by
 * TestInterface.accComplaint (/v5/client?client_id=%1s&token=0.notoken),
 * ThirdAccInterface.accComplaint (/v5/client?client_id=%1s&token=0.notoken).
 * Nothing in the app builds it; the code names only its type.
 */
public class AccountComplaintRequest extends BaseRequest {
    private AccountComplaintRequest() {
        super("AccountComplaint", 0);
    }
}
