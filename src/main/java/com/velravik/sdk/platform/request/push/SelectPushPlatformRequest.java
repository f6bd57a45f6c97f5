package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SelectPushPlatform", sent by
 * PushServiceInterface.selectPushPlatform (/v5/push?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class SelectPushPlatformRequest extends BaseRequest {
    private SelectPushPlatformRequest() {
        super("SelectPushPlatform", 0);
    }
}
