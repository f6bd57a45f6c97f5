package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

/**
 * Request "SelectPushPlatform", sent by
 * PushServiceInterface.selectPushPlatform (/v5/push?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class SelectPushPlatformRequest extends BaseRequest {
    private Body body;

    public SelectPushPlatformRequest(int requestId, List<Integer> pushPlatforms) {
        super("SelectPushPlatform", requestId);
        body = new Body();
        body.push_platforms = pushPlatforms;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public List<Integer> push_platforms;
    }
}
