/*
 * Wraps the auto-pay reply and answers yes only when support is 1.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class AutoPaySupportResult extends PlatformApiResult<AutoPaySupportResponse> {

    public AutoPaySupportResult(AutoPaySupportResponse response) {
        super(response);
    }

    public boolean support() {
        // A missing body counts as not supported.
        return response.body != null && response.body.support == 1;
    }
}
