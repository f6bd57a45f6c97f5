/*
 * Wraps the response of accepting the user agreement; no fields of its body are read here.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.AcceptUserAgreementResponse;

public class AcceptUserAgreementResult extends PlatformApiResult<AcceptUserAgreementResponse> {

    public AcceptUserAgreementResult(AcceptUserAgreementResponse response) {
        super(response);
    }
}
