/*
 * Asks for the state of a free service; the given service type is the body's only field.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseRequest;

public class GetFreeServiceStateRequest extends BaseRequest {

    private Body body;

    public GetFreeServiceStateRequest(int serviceType) {
        super("GetFreeServiceState", 1);
        body = new Body();
        body.service_type = serviceType;
    }

    public static class Body {
        public int service_type;
    }
}
