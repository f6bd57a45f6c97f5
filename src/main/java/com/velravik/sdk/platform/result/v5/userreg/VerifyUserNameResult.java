/*
 * Wraps the response of verifying a user name; this class exposes no body fields.
 */
package com.velravik.sdk.platform.result.v5.userreg;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userreg.VerifyUserNameResponse;

public class VerifyUserNameResult extends PlatformApiResult<VerifyUserNameResponse> {

    public VerifyUserNameResult(VerifyUserNameResponse response) {
        super(response);
    }
}
