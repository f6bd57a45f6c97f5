/*
 * Reply to the auto-pay check; getRelateRequestClass ties it to AutoPaySupportRequest, and its
 * body carries the support flag.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;

public class AutoPaySupportResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return AutoPaySupportRequest.class;
    }

    public static class Body {
        /** 1 when the account may subscribe (pay automatically). */
        public int support;
    }
}
