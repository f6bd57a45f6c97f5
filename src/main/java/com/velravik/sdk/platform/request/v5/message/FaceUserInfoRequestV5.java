package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "HQfrsFaceUserInfo", sent by
 * FaceDetectInterface.HQfrsFaceUserInfo (/api/app/v5/com/vendor/ai?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class FaceUserInfoRequestV5 extends BaseRequest {
    private FaceUserInfoRequestV5() {
        super("HQfrsFaceUserInfo", 0);
    }
}
