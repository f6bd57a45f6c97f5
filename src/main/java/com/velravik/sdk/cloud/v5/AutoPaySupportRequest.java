/*
 * Asks whether auto-pay is supported, as a "CheckSupportAutoPay" request whose body carries the
 * given expire time.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseRequest;

public class AutoPaySupportRequest extends BaseRequest {

    private Body body;

    public AutoPaySupportRequest(int expireTime) {
        super("CheckSupportAutoPay", 1);
        body = new Body();
        body.expire_time = expireTime;
    }

    public static class Body {
        public int expire_time;
    }
}
