/*
 * Builds the current user agreement details from the response as an AgreementInfo.
 */
package com.velravik.sdk.platform.result.v5.userreg;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userreg.GetUserAgreementResponse;
import com.velravik.sdk.platform.entity.v5.AgreementInfo;

public class GetUserAgreementResult extends PlatformApiResult<GetUserAgreementResponse> {

    public GetUserAgreementResult(GetUserAgreementResponse response) {
        super(response);
    }

    public AgreementInfo getAgreementInfo() {
        if (response.getBody() == null) {
            return null;
        }
        // A missing body gives null; otherwise a new AgreementInfo is built on each call from the
        // version, then the agreement, terms and privacy URLs.
        return new AgreementInfo(response.getBody().agreement_ver, response.getBody().agreement_url,
                response.getBody().agreement_term_url, response.getBody().agreement_privacy_url);
    }
}
