/*
 * Reply to the free service state request, linked to it by getRelateRequestClass, with the state
 * as its body's only field.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;

public class GetFreeServiceStateResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetFreeServiceStateRequest.class;
    }

    public static class Body {
        /** 1 when the free service was already taken. */
        public int state;
    }
}
