/*
 * Reads the agreement check response: the agreement details as an AgreementInfo, and whether
 * anything remains for the user to accept.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.UserAgreementCheckResponse;
import com.velravik.sdk.platform.entity.v5.AgreementInfo;

public class UserAgreementCheckResult extends PlatformApiResult<UserAgreementCheckResponse> {

    public UserAgreementCheckResult(UserAgreementCheckResponse response) {
        super(response);
    }

    public AgreementInfo getAgreementInfo() {
        if (response.getBody() == null) {
            return null;
        }
        // A new AgreementInfo is built on each call from the version, then the agreement, terms
        // and privacy URLs, in that order.
        return new AgreementInfo(response.getBody().agreement_ver, response.getBody().agreement_url,
                response.getBody().agreement_term_url, response.getBody().agreement_privacy_url);
    }

    /**
     * True when the user has accepted the agreement in force (nothing left to accept).
     */
    public boolean getAcceptAgreement() {
        // A missing body counts as not accepted; only need_accept equal to 0 counts as accepted.
        return response.getBody() != null && response.getBody().need_accept == 0;
    }
}
