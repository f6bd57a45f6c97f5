/*
 * Requests the "GetActivityServiceList" service list; its body carries the expire time, version
 * and language passed to the constructor, each stored unchanged.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseRequest;

public class GetActivityServiceListRequest extends BaseRequest {

    private Body body;

    public GetActivityServiceListRequest(int expireTime, String version, String language) {
        super("GetActivityServiceList", 1);
        body = new Body();
        body.expire_time = expireTime;
        body.version = version;
        body.language = language;
    }

    public static class Body {
        public int expire_time;
        public String version;
        public String language;
    }
}
