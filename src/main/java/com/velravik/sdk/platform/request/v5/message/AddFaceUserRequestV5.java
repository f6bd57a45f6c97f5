package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "HQfrsAddFaceUser", sent by
 * FaceDetectInterface.HQfrsAddFaceUserV5 (/api/app/v5/com/vendor/ai?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class AddFaceUserRequestV5 extends BaseRequest {
    private AddFaceUserRequestV5() {
        super("HQfrsAddFaceUser", 0);
    }
}
